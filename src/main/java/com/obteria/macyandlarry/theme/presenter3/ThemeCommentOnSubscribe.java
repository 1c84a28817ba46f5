/*
 * Sends one comment synchronously on the subscribing thread, the io scheduler in
 * addCommentToTheme. It emits the comment the request returns rather than the one sent, and the
 * following steps work on that returned object. A VolleyError is printed and routed to onError,
 * skipping those steps.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.request.HomeWorkRequests;

class ThemeCommentOnSubscribe implements OnSubscribe<ThemeComment> {
    final ThemeRepositoryImpl repository;
    private final ThemeComment comment;

    ThemeCommentOnSubscribe(ThemeRepositoryImpl repository, ThemeComment comment) {
        this.repository = repository;

        this.comment = comment;
    }

    @Override
    public void call(Subscriber<? super ThemeComment> bu) {
        try {
            ThemeComment comment2 = HomeWorkRequests.sendThemeComment(comment);
            bu.onNext(comment2);
            bu.onCompleted();
        } catch (VolleyError e) {
            e.printStackTrace();
            bu.onError(e);
        }
    }
}
