/*
 * Wraps the synchronous status query as an observable source. Each subscription sends one query
 * for the stored id, emits its result, and completes. A VolleyError from the query is printed and
 * then forwarded through onError.
 */
package com.obteria.macyandlarry.homework.content;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.b.message.HomeworkSender;
import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusLoader implements OnSubscribe<HWContentStatus> {
    final HwContentModelImpl model;
    private final String statusId;

    StatusLoader(HwContentModelImpl model, String statusId) {
        this.model = model;
        this.statusId = statusId;
    }

    @Override
    public void call(Subscriber<? super HWContentStatus> subscriber) {
        try {
            // Blocks on the subscribing thread, which in syncStatus is an io thread.
            subscriber.onNext(HomeworkSender.queryMessageStatus(statusId));
            subscriber.onCompleted();
        } catch (VolleyError volleyError) {
            volleyError.printStackTrace();
            subscriber.onError(volleyError);
        }
    }
}
