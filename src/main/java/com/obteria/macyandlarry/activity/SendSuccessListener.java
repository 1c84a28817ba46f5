/*
 * Volley success handler for sending a notice. It casts the response to a Message, closes the
 * progress dialog, shows a success toast and finishes the activity.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

class SendSuccessListener implements com.android.volley.Response.Listener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    SendSuccessListener(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSendSuccess(com.obteria.macyandlarry.entity.Message message) {
        activity.dismissProgressDialog();
        activity.showToastRes(R.string.send_success_tip);
        activity.finish();
    }

    @java.lang.Override
    public void onResponse(java.lang.Object object) {
        // The response must be a Message; any other type throws ClassCastException before any UI
        // change happens.
        onSendSuccess(((com.obteria.macyandlarry.entity.Message) (object)));
    }
}
