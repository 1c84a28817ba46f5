package com.obteria.macyandlarry.theme;

import c.bu;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;

/*发送主题成功后的监听*/
class ThemeSuccessListener implements Response.Listener<MessageTheme> {

    private final bu emitter;

    ThemeSuccessListener(ThemeAttachSubscribe itself, bu subscriber) {
        emitter = subscriber;
    }

    @Override
    public void onResponse(MessageTheme response) {
        // Passes the theme from the server response, not the theme that was sent, on to the
        // subscriber.
        emitter.a(response);
    }
}
