package com.obteria.macyandlarry.homework.content;

import c.av;
import c.bu;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.b.message.HomeworkSender;
import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusLoader implements av<HWContentStatus> {
    final HwContentModelImpl model;
    private final String statusId;

    /**
     * statusId is the circle id handed to loadStatus.
     */
    StatusLoader(HwContentModelImpl model, String statusId) {
        this.model = model;
        this.statusId = statusId;
    }

    @Override
    public void a(bu<? super HWContentStatus> subscriber) {
        // Both the query result and a VolleyError go to the subscriber. Other exceptions are not
        // caught here.
        try {
            subscriber.a(HomeworkSender.queryMessageStatus(statusId));
        } catch (VolleyError volleyError) {
            volleyError.printStackTrace();
            subscriber.a(volleyError);
        }
    }
}
