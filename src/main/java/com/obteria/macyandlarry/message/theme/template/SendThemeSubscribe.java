package com.obteria.macyandlarry.message.theme.template;

import c.av;
import c.bu;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.sender.FlowerSender;

class SendThemeSubscribe implements av<Boolean> {
    private final MessageTheme theme;
    final TemplateModelImpl model;

    SendThemeSubscribe(TemplateModelImpl model, MessageTheme theme) {
        this.model = model;
        this.theme = theme;
    }

    @Override
    public void a(bu<? super Boolean> subscriber) {
        // isSuccess of the response becomes the emitted Boolean. A VolleyError goes to the
        // subscriber's Throwable overload.
        try {
            subscriber.a(FlowerSender.buildBJQCodeMsg(theme).isSuccess());
        } catch (VolleyError e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
