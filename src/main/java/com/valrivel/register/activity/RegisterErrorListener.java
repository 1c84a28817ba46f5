/*
 * Volley error callback for the registration submit on ShowAllInputInfoActivity. It closes the
 * progress dialog through the shared DialogFactory instance, not through the activity, and then
 * toasts the text that ErrorMessageParser builds from the error.
 */
package com.valrivel.register.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.DialogFactory;

/**
 * Failed registration request: closes the progress dialog and toasts the error.
 */
class RegisterErrorListener implements Response.ErrorListener {

	final ShowAllInputInfoActivity activity;

	RegisterErrorListener(ShowAllInputInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogFactory.getInstance().dismissProgress();
		activity.showShortToast(new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error));
	}
}
