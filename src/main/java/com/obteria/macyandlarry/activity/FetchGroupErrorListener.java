package com.obteria.macyandlarry.activity;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.valrivel.common.http.listener.LocalProcessor;

/**
 * Stores the fetched group (one row per member) and its members' profiles before the screen
 * reloads it. getGroup takes it as its local processor.
 */
class FetchGroupErrorListener implements LocalProcessor<FriendGroup> {
	final GroupProfileChatInfoActivity activity;

	FetchGroupErrorListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void save2Local(Context context, FriendGroup group) {
		if (group == null) {
			return;
		}
		new FriendGroupDao().saveGroup(context, group);
		if (group.getFriends() != null) {
			new FriendDao().saveAll(context, group.getFriends());
		}
	}
}
