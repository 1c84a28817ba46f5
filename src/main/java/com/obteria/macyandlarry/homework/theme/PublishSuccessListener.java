package com.obteria.macyandlarry.homework.theme;

import c.bu;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;

class PublishSuccessListener implements Response.Listener<MessageTheme> {
     final PublishThemeFunc publisher;
    private final bu subscriber;

    PublishSuccessListener(PublishThemeFunc publisher, bu subscriber) {
        this.publisher = publisher;
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(MessageTheme messageTheme) {
        // This theme feeds SuccessCheckFunc, which reads isSuccess from it.
        subscriber.a(messageTheme);
    }
}
