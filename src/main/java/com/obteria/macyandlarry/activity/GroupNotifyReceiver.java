package com.obteria.macyandlarry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "broadcastgroupnotify": the group changed elsewhere, so the member grid is reloaded.
 */
class GroupNotifyReceiver extends BroadcastReceiver {
	final GroupProfileChatInfoActivity activity;

	GroupNotifyReceiver(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadGroupInfo();
	}
}
