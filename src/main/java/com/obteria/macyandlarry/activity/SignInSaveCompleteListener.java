/*
 * Finishes sign-in once saving completes. The user is saved with its updating flag reset, and a
 * profile reload is started whose result LocalUserSaver stores. The screen then moves on to the
 * first-use guide or the main screen, and this activity finishes.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.contact.net.AddressBookApi;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.listener.LocalProcessor;

class SignInSaveCompleteListener implements Listener<Void>
{
	final SignInActivity activity;
	private LocalProcessor<User> saveProcessor;

	SignInSaveCompleteListener(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
		this.saveProcessor = new LocalUserSaver(this);
	}

	@Override
	public void onResponse(Void response)
	{
		activity.dismissProgressDialog();
		
		activity.user.setFlag_of_updating("false");
		UserSession.saveUser(activity.getActivityContext(), activity.user);
		// No response or error listener is passed; the loaded profile is handled through the save
		// processor.
		AddressBookApi.loadUserProfile(activity.getActivityContext(), null, null, saveProcessor);

		if (activity.user != null
				&& activity.isFirstUse(activity.user.getType()))
		{
			// On first use for the user's type, that type is passed to the guide screen.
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
