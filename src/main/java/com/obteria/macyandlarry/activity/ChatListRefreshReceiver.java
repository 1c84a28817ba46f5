package com.obteria.macyandlarry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * CHATLIST: a message arrived, so the chat list's rows and unread marks are reloaded.
 */
class ChatListRefreshReceiver extends BroadcastReceiver {
	final ChatListActivity activity;

	ChatListRefreshReceiver(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshList();
	}
}
