/*
 * Bridges a successful reply into the creation stream: it emits the returned theme, which the
 * presenter then caches, deletes locally and marks submitted, and then completes the stream.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.Subscriber;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;

class UploadSuccessListener implements Response.Listener<MessageTheme> {
     final UploadAttachmentsFunc uploader;
    private final Subscriber subscriber;

    UploadSuccessListener(UploadAttachmentsFunc uploader, Subscriber subscriber) {
        this.uploader = uploader;
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(MessageTheme messageTheme) {
        subscriber.onNext(messageTheme);
        subscriber.onCompleted();
    }
}
