/*
 * Refreshes the sign-in screen's domain when its help control is clicked.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class SignInHelpClickListener implements View.OnClickListener
{
	final SignInActivity activity;

	SignInHelpClickListener(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.refreshDomain();
	}
}
