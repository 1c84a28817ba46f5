package com.obteria.macyandlarry.activity.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the recommendations when the CHATLIST broadcast says new messages arrived.
 */
class ChatReceiver extends BroadcastReceiver {
    final ExpertRecommend activity;

    ChatReceiver(ExpertRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a broadcast that tells of arrived messages (state) reloads: the unread refresh
        // that markRead sends carries none, so it does not start another load.
        if (intent.hasExtra("state")) {
            activity.loadRecommend();
        }
    }
}
