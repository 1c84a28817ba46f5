/*
 * An Observable source for one comment deletion: the request runs synchronously on whichever
 * thread subscribes, then emits a single Boolean and completes.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.android.volley.VolleyError;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.BaseEntity;
import com.obteria.macyandlarry.request.HomeWorkRequests;

/**
 * Deletes one comment on the server and passes on its success flag. A VolleyError reaches the
 * subscriber's onError.
 */
class CommentDeleteLoader implements OnSubscribe<Boolean> {
    final ThemeRepository repository;
    private final String commentId;

    CommentDeleteLoader(ThemeRepository repository, String commentId) {
        this.repository = repository;
        this.commentId = commentId;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            BaseEntity result = HomeWorkRequests.deleteThemeComment(commentId);
            // A delete that gets a response but fails still arrives as onNext(false), not onError;
            // only a VolleyError goes to onError.
            subscriber.onNext(result.isSuccess());
            subscriber.onCompleted();
        } catch (VolleyError e) {
            subscriber.onError(e);
        }
    }
}
