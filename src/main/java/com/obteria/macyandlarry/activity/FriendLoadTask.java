/*
 * Reads friends by id from the local database in doInBackground, then adds them to MessageStatic's
 * friend adapter. doInBackground passes its parameters to loadFriends. onPostExecute hands the
 * resulting list to addFriends.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.entity.Friend;
import com.valrivel.common.async.FixedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class FriendLoadTask extends FixedAsyncTask {
	final MessageStatic activity;

	FriendLoadTask(MessageStatic activity) {
		this.activity = activity;
	}

	/**
	 * 根据 id 集合从本地读取好友
	 * @param params params[0] 为好友 id 的 Set
	 */
	protected List<Friend> loadFriends(Object... params) {
		List<Friend> friendArrayUser = new ArrayList<Friend>();

		Set<String> targetId = (Set<String>) params[0];
		for (String id : targetId) {
			Friend friend = this.activity.readDatabase.getFriend(
					this.activity.getActivityContext(), id);
			// Ids with no local friend row are skipped. So the list can be shorter than the set,
			// and an empty set gives an empty list.
			if (friend != null) {
				friendArrayUser.add(friend);
			}
		}
		return friendArrayUser;
	}

	protected void addFriends(List<Friend> paramList) {
		super.onPostExecute(paramList);
		// A null list adds nothing to the adapter.
		if (paramList != null) {
			this.activity.friendAdapter.addAll(paramList);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.loadFriends(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.addFriends((List<Friend>) result);
	}

}
