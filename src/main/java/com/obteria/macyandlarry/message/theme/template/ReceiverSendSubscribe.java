/*
 * Sends one flower message to a single receiver on each subscription. It sets the shared theme's
 * receiver_id, calls FlowerSender.sendFlower synchronously on the subscribing thread, emits the
 * returned Message and completes. A VolleyError is logged and passed on through onError.
 */
package com.obteria.macyandlarry.message.theme.template;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.sender.FlowerSender;

class ReceiverSendSubscribe implements OnSubscribe<Message> {
    private final String receiverId;
    private final MessageTheme theme;
    final TemplateModelImpl model;

    ReceiverSendSubscribe(TemplateModelImpl model, MessageTheme theme, String receiverId) {
        this.model = model;
        this.theme = theme;
        this.receiverId = receiverId;
    }

    @Override
    public void call(Subscriber<? super Message> subscriber) {
        try {
            // Every receiver's source shares this theme object; each send still goes to the right
            // receiver because it reads the id before the next source overwrites it.
            theme.receiver_id = receiverId;
            subscriber.onNext(FlowerSender.sendFlower(theme));
            subscriber.onCompleted();
        } catch (VolleyError e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
