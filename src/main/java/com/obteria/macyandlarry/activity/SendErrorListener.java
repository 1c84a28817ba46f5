/*
 * Volley error handler for sending a notice. It closes the progress dialog and shows a toast that
 * joins a localized failure prefix to a parsed error message.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

class SendErrorListener implements com.android.volley.Response.ErrorListener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    SendErrorListener(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dismissProgressDialog();
        java.lang.String prefix = activity.getActivityContext().getString(R.string.send_failure_tip);
        java.lang.String content = new com.obteria.macyandlarry.base.ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error);
        // With a prefix P and content C the toast reads "P:C", with no space after the colon.
        java.lang.String message = new java.lang.StringBuilder().append(prefix).append(":").append(content).toString();
        activity.showShortToast(message);
    }
}
