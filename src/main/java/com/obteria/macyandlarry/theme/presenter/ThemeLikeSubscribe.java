/*
 * Builds the like-upload Observable that ThemeRepositoryImpl.uploadLike returns. Its emitted like
 * feeds SaveLikeAction, AddLikeToThemeAction and LikeSubscriber in ThemePresenter.likeTheme.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.ThemeLike;

/**
 * Posts one like and emits the like the server returns. A failed request goes to onError.
 */
class ThemeLikeSubscribe implements Observable.OnSubscribe<ThemeLike> {
    final ThemeRepositoryImpl repository;
    private final ThemeLike uploadModel;

    ThemeLikeSubscribe(ThemeRepositoryImpl repository, ThemeLike uploadModel) {
        this.repository = repository;
        this.uploadModel = uploadModel;
    }

    @Override
    public void call(Subscriber<? super ThemeLike> subscriber) {
        try {
            // A blocking request on whichever thread subscribes; the presenter moves it off the
            // main thread with subscribeOn(io). Checked exceptions are caught too.
            ThemeLike uploadResult = com.obteria.macyandlarry.b.message.ThemeRequests.postLike(uploadModel);
            subscriber.onNext(uploadResult);
            subscriber.onCompleted();
        } catch (Exception error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
