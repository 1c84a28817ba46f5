/*
 * Runs when a notice's read-status request fails. It turns the Volley error into text in the
 * activity's readSuffix, then calls updateReadStatus with no list.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

class NoticeErrorListener implements Response.ErrorListener {
	final NoticeDetailXiActivity activity;

	NoticeErrorListener(NoticeDetailXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		this.activity.readSuffix = ((new ErrorMessageParser()).getErrorMessage(
				this.activity.getActivityContext(), paramVolleyError));
		// readSuffix is set first, so the error text is in place when updateReadStatus runs.
		this.activity.updateReadStatus(null);
	}
}
