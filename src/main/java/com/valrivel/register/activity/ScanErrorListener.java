/*
 * Volley error handler for ScanActivity: it dismisses the shared progress dialog, turns the error
 * into text with ErrorMessageParser and shows that text as a short toast.
 */
package com.valrivel.register.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.DialogFactory;

class ScanErrorListener implements Response.ErrorListener {

	final ScanActivity activity;

	ScanErrorListener(ScanActivity scanActivity) {
		activity = scanActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		// Exceptions from these steps are caught and printed, not rethrown.
		try {
			DialogFactory.getInstance().dismissProgress();
			String errorMessage = new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error);
			activity.showShortToast(errorMessage);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}
