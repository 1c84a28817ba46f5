/*
 * Starts the theme send request on each subscription. HomeWorkRequests.sendMessageTheme gets a
 * success listener and an error listener that both wrap this subscriber, so the Volley callback
 * decides whether the theme is emitted or the stream fails.
 */
package com.obteria.macyandlarry.message.theme.send;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.request.HomeWorkRequests;

class UploadOnSubscribe implements OnSubscribe<MessageTheme> {
    private final MessageTheme theme;
    final SendModelImpl model;

    UploadOnSubscribe(SendModelImpl model, MessageTheme theme) {
        this.model = model;
        this.theme = theme;
    }

    @Override
    public void call(Subscriber<? super MessageTheme> subscriber) {
        // New listeners are built for every subscription, so each subscriber triggers and receives
        // its own request.
        HomeWorkRequests.sendMessageTheme(theme, new AttachUploadSuccessListener(UploadOnSubscribe.this, subscriber), new AttachUploadErrorListener(UploadOnSubscribe.this, subscriber));
    }
}
