/*
 * Fetches leave statuses from the server for the id string it was built with. It calls
 * ThemeApi.getLeaveStatus synchronously on the subscribing thread, then emits the whole list once
 * and completes.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.b.theme.ThemeApi;
import com.obteria.macyandlarry.entity.LeaveStatus;

import java.util.List;

class LeaveStatusLoader implements OnSubscribe<List<LeaveStatus>> {
    final ThemeRepository repository;

    /**
     * Comes from CircleListWapper.getIdStr in ThemePresenter.loadLeaveStatuses; LeaveStatusMapper
     * never builds this loader for an empty string.
     */
    private final String messageId;

    LeaveStatusLoader(ThemeRepository repository, String messageId) {
        this.repository = repository;
        this.messageId = messageId;
    }

    @Override
    public void call(Subscriber<? super List<LeaveStatus>> subscriber) {
        try {
            List<LeaveStatus> list = ThemeApi.getLeaveStatus(messageId);
            subscriber.onNext(list);
            subscriber.onCompleted();
        } catch (VolleyError error) {
            // A VolleyError is logged and forwarded through onError.
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
