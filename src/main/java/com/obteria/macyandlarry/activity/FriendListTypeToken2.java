/*
 * Carries the generic type List of Friend so Gson can parse the stored related-account JSON into a
 * typed list.
 */
package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.Friend;

import java.util.List;

class FriendListTypeToken2 extends TypeToken<List<Friend>>
{
	final LocalUserInfoSaver saver;

	FriendListTypeToken2(LocalUserInfoSaver localUserInfoSaver)
	{
		this.saver = localUserInfoSaver;
	}
}
