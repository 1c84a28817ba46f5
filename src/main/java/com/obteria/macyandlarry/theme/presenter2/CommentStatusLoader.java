/*
 * Sends one leave status change for a theme id to the server when subscribed. It emits the boolean
 * from ThemeApi.updateLeaveStatus once, then completes.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.b.theme.ThemeApi;

class CommentStatusLoader implements OnSubscribe<Boolean> {
    final ThemeRepository repository;
    private final int status;
    private final String commentId;

    /**
     * The id comes first and the status second, matching the order
     * ThemeRepository.updateLeaveStatus passes them in.
     */
    CommentStatusLoader(ThemeRepository repository, String commentId, int status) {
        this.repository = repository;
        this.commentId = commentId;
        this.status = status;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            boolean isSuccess = ThemeApi.updateLeaveStatus(commentId, status);
            subscriber.onNext(isSuccess);
            subscriber.onCompleted();
        } catch (VolleyError error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
