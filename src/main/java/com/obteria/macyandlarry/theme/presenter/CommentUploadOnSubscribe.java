/*
 * Posts one comment, emits the comment the server returns, then completes. ThemeRepositoryImpl
 * adds subscribeOn(io) to it before handing it to AttachUploader.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentUploadOnSubscribe implements Observable.OnSubscribe<ThemeComment> {
    private final ThemeComment uploadModel;
    final ThemeRepositoryImpl repository;

    CommentUploadOnSubscribe(ThemeRepositoryImpl repository, ThemeComment uploadModel) {
        this.repository = repository;
        this.uploadModel = uploadModel;
    }

    @Override
    public void call(Subscriber<? super ThemeComment> subscriber) {
        try {
            // A blocking request on the subscribing thread. Any exception, checked ones included,
            // goes to onError instead of escaping call.
            ThemeComment uploadResult = com.obteria.macyandlarry.b.message.ThemeRequests.postComment(uploadModel);
            subscriber.onNext(uploadResult);
            subscriber.onCompleted();
        } catch (Exception error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
