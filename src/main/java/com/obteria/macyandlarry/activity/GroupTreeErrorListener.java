/*
 * Volley error handler for the group tree. It hides the progress dialog, turns the error into
 * readable text with a new ErrorMessageParser and shows that text as a short toast.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

class GroupTreeErrorListener implements Response.ErrorListener {
	final GroupTreeActivity activity;

	GroupTreeErrorListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		String errorMsg = new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error);
		activity.showShortToast(errorMsg);
	}
}
