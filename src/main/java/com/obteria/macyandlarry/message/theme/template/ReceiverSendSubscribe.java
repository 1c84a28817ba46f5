package com.obteria.macyandlarry.message.theme.template;

import c.av;
import c.bu;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.sender.FlowerSender;

class ReceiverSendSubscribe implements av<Message> {
    private final String receiverId;
    private final MessageTheme theme;
    final TemplateModelImpl model;

    ReceiverSendSubscribe(TemplateModelImpl model, MessageTheme theme, String receiverId) {
        this.model = model;
        this.theme = theme;
        this.receiverId = receiverId;
    }

    @Override
    public void a(bu<? super Message> subscriber) {
        try {
            // Sets receiver_id on the shared theme just before sending, so this send carries this
            // receiver. Afterwards the field keeps whichever receiver was set last.
            theme.receiver_id = receiverId;
            subscriber.a(FlowerSender.sendFlower(theme));
        } catch (VolleyError e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
