/*
 * Volley error callback for BJQActivity requests: it turns the error into a readable message with
 * BjqErrorMessageParser and shows it as a short toast, without dismissing any dialog.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.BjqErrorMessageParser;

class BJQErrorListener implements Response.ErrorListener{

	final BJQActivity activity;
	BJQErrorListener(BJQActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		BjqErrorMessageParser parser = new BjqErrorMessageParser();
		String message = parser
				.getErrorMessage(activity
								.getActivityContext(), error);
		activity.showShortToast(message);
	}

}
