/*
 * Posts one comment to the server when subscribed. It runs ThemeApi.submitComment synchronously on
 * the subscribing thread, which is io in ThemePresenter.addComment, then emits the returned
 * comment once and completes.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.b.theme.ThemeApi;
import com.obteria.macyandlarry.entity.ThemeComment;

class CommentPoster implements OnSubscribe<ThemeComment> {
    final ThemeRepository repository;
    private final ThemeComment comment;

    CommentPoster(ThemeRepository repository, ThemeComment comment) {
        this.repository = repository;
        this.comment = comment;
    }

    @Override
    public void call(Subscriber<? super ThemeComment> subscriber) {
        try {
            ThemeComment themeComment = ThemeApi.submitComment(comment);
            subscriber.onNext(themeComment);
            subscriber.onCompleted();
        } catch (VolleyError error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
