package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.b.message.ThemeRequests;

/**
 * Emits the success flag of the server call for the given id (a comment id from the presenter).
 * The rest of the response is dropped, and a false flag is a normal value, not an error.
 */
class ThemeDeleteSubscribe implements Observable.OnSubscribe<Boolean> {
    final ThemeRepositoryImpl repository;
    private final String id;

    ThemeDeleteSubscribe(ThemeRepositoryImpl repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            subscriber.onNext(ThemeRequests.getCommentInfo(id).isSuccess());
            subscriber.onCompleted();
        } catch (Exception error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
