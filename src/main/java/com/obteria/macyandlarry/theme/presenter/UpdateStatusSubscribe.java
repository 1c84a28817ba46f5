package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.b.message.ThemeRequests;

/**
 * Used when a like is cancelled, with the like's digid. Emits the server's success flag, and only
 * a failed request reaches onError.
 */
class UpdateStatusSubscribe implements Observable.OnSubscribe<Boolean> {
        final ThemeRepositoryImpl repository;
        private final String id;

        UpdateStatusSubscribe(ThemeRepositoryImpl repository, String id) {
                this.repository = repository;
                this.id = id;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
                try {
                        subscriber.onNext(ThemeRequests.getCommentDetail(id).isSuccess());
                        subscriber.onCompleted();
                } catch (Exception error) {
                        error.printStackTrace();
                        subscriber.onError(error);
                }
        }
}
