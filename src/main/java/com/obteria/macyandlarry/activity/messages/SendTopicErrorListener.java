/*
 * Failure callback for sending a topic: it closes the progress dialog opened by send, then toasts
 * the message from BjqErrorMessageParser. The activity stays open, so the user can send again.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.BjqErrorMessageParser;

class SendTopicErrorListener implements Response.ErrorListener {
	final SendTopicActivity activity;
	SendTopicErrorListener(SendTopicActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		BjqErrorMessageParser bjqErrorMessageParser = new BjqErrorMessageParser();
		String message = bjqErrorMessageParser.getErrorMessage(
				activity.getActivityContext(), error);
		activity.showShortToast(message);

	}
}
