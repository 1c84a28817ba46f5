/*
 * Volley error handler for the main screen. It closes the shared DialogFactory dialog, turns the
 * error into text with ErrorMessageParser and shows that text as a long toast on the application
 * context.
 */
package com.obteria.macyandlarry.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.DialogFactory;

class MainErrorListener implements Response.ErrorListener {
	final MainActivity activity;

	MainErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogFactory.getInstance().dismissDialog();
		String errorMsg = new ErrorMessageParser().getErrorMessage(this.activity, error);
		// Any open dialog is dismissed first.
		Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
	}
}
