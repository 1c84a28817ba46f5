/*
 * Saves a reloaded user profile into the session after sign-in. Before storing, it copies the
 * password, domain and buy-notice flag from the signed-in user onto the profile. The sign-in
 * completion listener passes it with the profile request as the local-save step.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;

import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.listener.LocalProcessor;

/**
 * 用户信息保存到本地。
 * 
 */
class LocalUserSaver implements LocalProcessor
{

	final SignInSaveCompleteListener completeListener;

	/**
	 * The completeListener's screen holds the signed-in user, whose password, domain and buy-notice
	 * flag the reloaded profile keeps.
	 */
	LocalUserSaver(SignInSaveCompleteListener compliteListener)
	{
		super();
		this.completeListener = compliteListener;
	}

	public void saveUser(Context context, User user)
	{
		// These three values are read when the save runs, so they reflect the sign-in screen's
		// user at the time the profile response is handled.
		user.setPassword(completeListener.activity.user.getPassword());
		user.setDomain(completeListener.activity.user.getDomain());
		user.setNeedNotifyBuy(completeListener.activity.user.needNotifyBuy());
		UserSession.saveUser(context, user);
	}

	@Override
	public void save2Local(Context context, Object obj)
	{
		saveUser(context, (User) obj);
	}
}
