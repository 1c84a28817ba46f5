/*
 * After sign-in, stores the returned user locally. The typed password and the chosen domain are
 * copied onto the user, and its entry in the saved related-account list is refreshed. The session
 * is then saved and the typed login name is remembered. save2Local is the entry point for the
 * request layer and casts its result to User.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.utils.GsonUtil;

import java.util.List;

/**
 * 登录后，本地保存用户的信息。
 * 
 */
class LocalUserInfoSaver implements LocalProcessor
{
	final SignInActivity activity;

	LocalUserInfoSaver(SignInActivity signInActivity)
	{
		this.activity = signInActivity;
	}

	private void saveRelationAccount(User user)
	{
		// The related-account list is stored per mobile number, as a JSON array of friends under
		// this key.
		String key = "relation_account_info"
				+ user.getMobile();
		String friendListString = PreferenceUtil.getString(
				activity.getActivityContext(), key, "");
		List<Friend> friendList = null;
		// An empty or missing entry means no accounts were saved, so nothing is written.
		if (!TextUtils.isEmpty(friendListString))
		{
			FriendListTypeToken2 typeToken = new FriendListTypeToken2(this);
			try
			{
				friendList = GsonUtil.fromJson(friendListString, typeToken);
			}
			catch (DataParseError e)
			{
				// A parse failure leaves the list null and the stored value unchanged.
				e.printStackTrace();
			}
			// The list is scanned only when it holds two or more accounts; with one or none it
			// stays as stored.
			if (friendList != null && friendList.size() > 1)
			{
				for (int i = 0; i < friendList.size(); i++)
				{
					Friend friend = friendList.get(i);
					if (activity.isSameUser(user, friend))
					{
						// 说明此账号之前已经保存过。
						friend.setPwd(user.getPassword());
						// The break that follows the remove and add means the loop never continues
						// over the shifted list.
						friendList.remove(friend);
						// 将本角色移到列表末尾。
						friendList.add(friend);

						// The list is written back only when a matching account was found.
						PreferenceUtil.putString(activity.getActivityContext(), key,
								GsonUtil.toJson(friendList));
						break;
					}
				}
			}
		}
	}

	public void saveUserInfo(Context context, User user)
	{
		// The password must be set before saveRelationAccount, because that method copies it into
		// the matching saved account.
		user.setPassword(activity.passwordEdit.getText().toString().trim());

		saveRelationAccount(user);

		AppLogger.logInfo((Object) ("登录用户名:" + user.getRegisterName() + "当前进程:"
				+ android.os.Process.myPid()));

		// The domain is set before the session save, so the stored login user carries it.
		user.setDomain(activity.currentDomain);

		UserSession.saveLoginUser(activity.getActivityContext(), user);

		activity.saveLoginName(activity.userNameEdit.getText().toString()
				.trim());
	}

	@Override
	public void save2Local(Context context, Object obj)
	{
		saveUserInfo(context, (User) obj);
	}

}
