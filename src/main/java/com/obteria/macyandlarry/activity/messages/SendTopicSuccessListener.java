/*
 * Success callback for sending a topic. The progress dialog is closed in every case, but only a
 * success code toasts the server's message, reports RESULT_OK and finishes the activity.
 */
package com.obteria.macyandlarry.activity.messages;

import android.app.Activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.BJQCodeMsg;

class SendTopicSuccessListener implements Response.Listener<BJQCodeMsg> {
	final SendTopicActivity activity;
	SendTopicSuccessListener(SendTopicActivity activity) {
		this.activity = activity;
	}
	public void handleSendResult(BJQCodeMsg bjqCodeMsg) {
		activity.dismissProgressDialog();
		// A non-success code leaves the screen open and shows no message.
		if (bjqCodeMsg.isSuccess()) {
			activity.showShortToast(bjqCodeMsg.message);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void onResponse(BJQCodeMsg bjqCodeMsg) {
		this.handleSendResult(bjqCodeMsg);

	}
}
