/*
 * Observable source for theme creation: each subscription sends one reply request for the captured
 * theme, and the two listeners either emit to the stream or fail it.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.b.message.ThemeEditRequests;
import com.obteria.macyandlarry.entity.MessageTheme;

class UploadAttachmentsFunc implements OnSubscribe<MessageTheme> {
    final MessageThemeModelImpl model;
    private final MessageTheme theme;

    UploadAttachmentsFunc(MessageThemeModelImpl model, MessageTheme theme) {
        this.model = model;
        this.theme = theme;
    }

    @Override
    public void call(Subscriber<? super MessageTheme> subscriber) {
        // Nothing is emitted here; the success listener emits and completes, and the error
        // listener fails the stream.
        ThemeEditRequests.replyTheme(theme, new UploadSuccessListener(this,subscriber), new UploadErrorListener(this,subscriber), null);
    }
}
