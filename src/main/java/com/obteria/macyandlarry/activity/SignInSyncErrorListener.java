/*
 * Handles a failed sync after sign-in. The progress dialog closes, an error toast is shown, and
 * the session user is saved with its updating flag set. The app then opens the guide pages on
 * first use or the main screen otherwise, and the sign-in screen finishes, so a failed sync does
 * not keep the user out.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.UserSession;

class SignInSyncErrorListener implements ErrorListener
{
	final SignInActivity activity;

	SignInSyncErrorListener(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		activity.dismissProgressDialog();
		String message = null;
		// Network and no-connection errors get the parser's message; any other error gets a fixed
		// text.
		if (error instanceof NetworkError
				|| error instanceof NoConnectionError)
		{
			message = new ErrorMessageParser().getErrorMessage(
					activity.getActivityContext(), error);
		}
		else
		{
			message = "无数据或服务不可达";
		}
		activity.showShortToast(message);

		activity.user.setFlag_of_updating("true");
		UserSession.saveUser(activity.getActivityContext(), activity.user);
		
		if (activity.user != null
				&& activity.isFirstUse(activity.user.getType()))
		{
			// NavigateActivity reads "type" to choose five guide pages for a teacher and four
			// otherwise.
			Bundle bundle = new Bundle();
			bundle.putString("type", activity.user.getType());
			activity.startActivityWithExtras(NavigateActivity.class, bundle);
		}
		else
		{
			activity.startActivity2(MainActivity.class);
		}
		activity.finish();
	}
}
