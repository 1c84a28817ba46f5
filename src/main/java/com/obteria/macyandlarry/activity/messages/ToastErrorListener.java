/*
 * Volley error callback that first dismisses the dialog held by the DialogFactory singleton, then
 * shows the ErrorMessageParser text as a long toast. Unlike the BJQ listeners, it uses the general
 * parser and the application context.
 */
package com.obteria.macyandlarry.activity.messages;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.DialogFactory;

class ToastErrorListener implements Response.ErrorListener {
	final BJQActivity activity;

	ToastErrorListener(BJQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogFactory.getInstance().dismissDialog();
		ErrorMessageParser parser = new ErrorMessageParser();
		String message = parser.getErrorMessage(activity, error);
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}

}
