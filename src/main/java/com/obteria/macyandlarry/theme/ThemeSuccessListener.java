/*
 * Turns a Volley success into a single emission: the sent theme goes to onNext and the subscriber
 * is completed right after.
 */
package com.obteria.macyandlarry.theme;

import rx.Subscriber;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;

/*发送主题成功后的监听*/
class ThemeSuccessListener implements Response.Listener<MessageTheme> {

    private final Subscriber emitter;

    ThemeSuccessListener(ThemeAttachSubscribe itself, Subscriber subscriber) {
        emitter = subscriber;
    }

    @Override
    public void onResponse(MessageTheme response) {
        emitter.onNext(response);
        emitter.onCompleted();
    }
}
