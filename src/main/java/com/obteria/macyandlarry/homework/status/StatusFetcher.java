/*
 * Observable source that queries the server for the status of the given id string and emits one
 * result per subscription.
 */
package com.obteria.macyandlarry.homework.status;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.b.message.HomeworkSender;
import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusFetcher implements OnSubscribe<HWContentStatus> {

    final HwStatusRepository repository;
    private final String statusId;

    StatusFetcher(HwStatusRepository repository, String msgId) {
        this.repository = repository;
        this.statusId = msgId;
    }

    @Override
    public void call(Subscriber<? super HWContentStatus> subscriber) {
        // queryMessageStatus returns its result directly, so it holds the calling thread, which is
        // the io scheduler in HwStatusPresenter.
        try {
            HWContentStatus status = HomeworkSender.queryMessageStatus(statusId);
            subscriber.onNext(status);
            subscriber.onCompleted();
        } catch (VolleyError error) {
            error.printStackTrace();
            // A Volley failure ends the stream with onError, which CompletionObserver only logs.
            subscriber.onError(error);
        }
    }
}
