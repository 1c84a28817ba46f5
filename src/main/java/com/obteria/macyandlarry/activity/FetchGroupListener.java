package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.FriendGroup;

/**
 * The group came from the server (and was stored by FetchGroupErrorListener): the screen reloads
 * it from the local rows. friendGroup is set first so a failed reload does not fetch again.
 */
class FetchGroupListener implements Response.Listener<FriendGroup> {
	final GroupProfileChatInfoActivity activity;

	FetchGroupListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(FriendGroup group) {
		activity.dismissProgressDialog();
		if (group != null) {
			activity.friendGroup = group;
			activity.loadGroupInfo();
		}
	}
}
