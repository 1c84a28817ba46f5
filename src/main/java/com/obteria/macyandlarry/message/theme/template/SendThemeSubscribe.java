/*
 * Runs one flower code message build for the theme synchronously on each subscription, emits its
 * isSuccess flag once and then completes. If FlowerSender throws a VolleyError, it is logged and
 * sent to onError, and no Boolean is emitted.
 */
package com.obteria.macyandlarry.message.theme.template;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.sender.FlowerSender;

class SendThemeSubscribe implements OnSubscribe<Boolean> {
    private final MessageTheme theme;
    final TemplateModelImpl model;

    SendThemeSubscribe(TemplateModelImpl model, MessageTheme theme) {
        this.model = model;
        this.theme = theme;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            subscriber.onNext(FlowerSender.buildBJQCodeMsg(theme).isSuccess());
            subscriber.onCompleted();
        } catch (VolleyError e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
