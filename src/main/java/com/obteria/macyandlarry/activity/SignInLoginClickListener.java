/*
 * Starts a sign-in from the typed credentials after checking that both fields are filled,
 * switching to the default domain first.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

class SignInLoginClickListener implements View.OnClickListener
{
	final SignInActivity activity;

	SignInLoginClickListener(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	@Override
	public void onClick(View v)
	{
		// Both fields are checked after normalization, so the emptiness test applies to the
		// normalized text.
		if (StringUtil2.normalize(activity.userNameEdit.getText().toString())
				.equals("")
				|| StringUtil2.normalize(activity.passwordEdit.getText()
						.toString()).equals(""))
		{
			activity.showToastRes(R.string.empty_account);
			return;
		}

		// The domain is reset on every attempt, so a previously chosen domain is not carried into
		// this login.
		activity.currentDomain = AppConfig.defaultDomain();
		activity.applyDomain(activity.currentDomain);
		activity.loginWithInput();
	}
}
