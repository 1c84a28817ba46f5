package com.valrivel.register.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

/**
 * A failed school request ends the loading: the progress dialog closes and the error is toasted.
 */
class SchoolErrorListener implements Response.ErrorListener {

	final SelectSchoolActivity activity;

	SchoolErrorListener(SelectSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		activity.showToast(new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error));
	}
}
