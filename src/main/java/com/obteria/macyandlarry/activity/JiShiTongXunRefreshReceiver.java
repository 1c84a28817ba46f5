package com.obteria.macyandlarry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * CHATLIST: a message arrived, so the conversations are reloaded.
 */
class JiShiTongXunRefreshReceiver extends BroadcastReceiver {
	final ChatListForJiShiTongXunActivity activity;

	JiShiTongXunRefreshReceiver(ChatListForJiShiTongXunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshList();
	}
}
