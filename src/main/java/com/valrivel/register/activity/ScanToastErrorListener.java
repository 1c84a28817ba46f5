/*
 * Volley error handler that shows ErrorHelper's message for the error as a long toast on
 * ScanActivity; unlike ScanErrorListener it does not dismiss a progress dialog.
 */
package com.valrivel.register.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

class ScanToastErrorListener implements Response.ErrorListener {

	final ScanActivity activity;

	ScanToastErrorListener(ScanActivity scanActivity) {
		activity = scanActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, ErrorHelper.getErrorMessage(activity, error), Toast.LENGTH_LONG).show();
	}
}
