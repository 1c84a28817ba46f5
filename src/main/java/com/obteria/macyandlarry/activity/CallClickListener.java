/*
 * Passes the friend given at construction to the profile screen's requestCall. The listener holds
 * no other state.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.entity.Friend;

/**
 * 打电话: asks for the call permission first.
 */
class CallClickListener implements View.OnClickListener {
	final FriendProfileActivity activity;
	private final Friend friend;

	CallClickListener(FriendProfileActivity activity, Friend friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		activity.requestCall(friend);
	}
}
