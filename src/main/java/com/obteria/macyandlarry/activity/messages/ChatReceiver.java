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
        activity.loadRecommend();
    }
}
