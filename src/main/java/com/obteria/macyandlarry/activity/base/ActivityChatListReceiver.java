package com.obteria.macyandlarry.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The CHATLIST broadcast (a message arrived) as every live BaseActivity gets it: the screen's
 * onInitViews hook, where the screens that show messages reload their list.
 */
class ActivityChatListReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	ActivityChatListReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only a broadcast that tells of arrived messages (state) reloads: the unread refresh a
		// list sends after loading (KeyboardUtil.refreshUnread) carries none.
		if (intent.hasExtra("state")) {
			activity.onInitViews();
		}
	}
}
