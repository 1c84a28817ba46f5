/*
 * Handles a failed sign-in request by closing the progress dialog and showing a short toast with
 * the message ErrorMessageParser derives from the Volley error.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

class SignInErrorHandler implements ErrorListener
{
	final SignInActivity activity;

	SignInErrorHandler(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		activity.dismissProgressDialog();
		String message = new ErrorMessageParser().getErrorMessage(
				activity.getActivityContext(), error);
		activity.showShortToast(message);
	}
}
