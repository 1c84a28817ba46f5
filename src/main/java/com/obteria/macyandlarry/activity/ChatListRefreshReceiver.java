package com.obteria.macyandlarry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * CHATLIST: a message arrived, so the rows and unread marks of the chat list (or the 即时通讯 list) are reloaded.
 */
class ChatListRefreshReceiver extends BroadcastReceiver {
	final ChatListBaseActivity activity;

	ChatListRefreshReceiver(ChatListBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshList();
	}
}
