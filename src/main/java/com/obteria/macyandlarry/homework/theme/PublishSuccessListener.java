/*
 * Bridges a successful update response into the publish stream: it emits the returned theme once
 * and then completes, so each request yields at most one item.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.Subscriber;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;

class PublishSuccessListener implements Response.Listener<MessageTheme> {
     final PublishThemeFunc publisher;
    private final Subscriber subscriber;

    PublishSuccessListener(PublishThemeFunc publisher, Subscriber subscriber) {
        this.publisher = publisher;
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(MessageTheme messageTheme) {
        subscriber.onNext(messageTheme);
        subscriber.onCompleted();
    }
}
