/*
 * Observable source for publishing: each subscription sends one update request for the captured
 * theme, and the two listeners decide how the stream ends.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.b.message.ThemeEditRequests;
import com.obteria.macyandlarry.entity.MessageTheme;

class PublishThemeFunc implements OnSubscribe<MessageTheme> {
     final MessageThemeModelImpl model;

    private final MessageTheme theme;

    PublishThemeFunc(MessageThemeModelImpl model, MessageTheme theme) {
        this.model = model;
        this.theme = theme;
    }

    @Override
    public void call(Subscriber<? super MessageTheme> subscriber) {
        // Results reach the subscriber only through the listeners; this method itself emits
        // nothing.
        ThemeEditRequests.updateTheme(theme, new PublishSuccessListener(this, subscriber), new PublishErrorListener(this, subscriber));

    }
}
