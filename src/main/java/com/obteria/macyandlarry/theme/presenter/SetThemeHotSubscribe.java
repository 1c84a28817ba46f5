/*
 * Sends getThemeDetail for one theme id and emits its isSuccess flag.
 * ThemeRepositoryImpl.setThemeHot builds this for ThemePresenter.cancelExcellent. A false flag
 * reaches onNext, while a request that throws reaches onError.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.b.message.ThemeRequests;

class SetThemeHotSubscribe implements Observable.OnSubscribe<Boolean> {
    final ThemeRepositoryImpl repository;
    private final String id;

    SetThemeHotSubscribe(ThemeRepositoryImpl repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            subscriber.onNext(ThemeRequests.getThemeDetail(id).isSuccess());
            subscriber.onCompleted();
        } catch (Exception error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
