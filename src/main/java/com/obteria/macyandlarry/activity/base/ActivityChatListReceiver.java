package com.obteria.macyandlarry.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The CHATLIST broadcast (a message arrived) as every live BaseActivity gets it. The base screen shows no
 * messages, so it only keeps the registration; the screens that show messages reload through
 * receivers of their own.
 */
class ActivityChatListReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	ActivityChatListReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
