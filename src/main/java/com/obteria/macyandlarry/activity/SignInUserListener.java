/*
 * Handles a successful login response. Local database and temporary data are cleared before the
 * new user is stored on the screen. The app then goes straight to the main screen if group friends
 * exist, and otherwise starts message sync.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.User;

class SignInUserListener implements Listener<User>
{
	final SignInActivity activity;

	SignInUserListener(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	@Override
	public void onResponse(User response)
	{
		activity.clearDatabase();

		activity.clearTempData();

		activity.user = response;
		activity.dismissProgressDialog();
		if (activity.hasGroupFriends())
		{
			activity.startActivity2(MainActivity.class);
			activity.finish();
		}
		else
		{
			activity.syncMessages();

		}
	}
}
