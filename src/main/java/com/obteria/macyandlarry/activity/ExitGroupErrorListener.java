/*
 * The failure callback for the delete-or-leave request hides the progress dialog and shows the
 * parsed error as a short toast, so the screen stays open.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

class ExitGroupErrorListener implements Response.ErrorListener {
	final GroupProfileChatInfoActivity activity;

	ExitGroupErrorListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		activity.showShortToast(new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error));
	}
}
