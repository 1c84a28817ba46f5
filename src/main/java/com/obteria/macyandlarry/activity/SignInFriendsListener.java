/*
 * Handles the accounts found for the entered name. Several accounts are shown for choosing,
 * exactly one is logged in with its register name and the typed password, and none shows a "user
 * does not exist" toast.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.Friend;

import java.util.List;

class SignInFriendsListener implements Listener<List<Friend>>
{
	final SignInActivity activity;

	SignInFriendsListener(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	@Override
	public void onResponse(List<Friend> response)
	{
		if (response != null && response.size() > 1)
		{
			activity.dismissProgressDialog();
			activity.showFriendList(response);
		}
		else if (response != null && response.size() == 1)
		{
			// The progress dialog stays open here because a login request follows.
			activity.loginWithPassword(response.get(0).getRegisterName(),
					activity.passwordEdit.getText().toString().trim());
		}
		else
		{
			activity.dismissProgressDialog();
			activity.showShortToast("当前用户不存在!");
		}
	}
}
