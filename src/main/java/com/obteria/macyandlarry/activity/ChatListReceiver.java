package com.obteria.macyandlarry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * A message was pushed (the CHATLIST broadcast): the open chat reloads its newest page so the new
 * message shows.
 */
class ChatListReceiver extends BroadcastReceiver {
    final ChatDetailActivity activity;

    ChatListReceiver(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.messageDao == null) {
            return;
        }
        activity.messageList.clear();
        activity.noMoreHistory = false;
        if (!TextUtils.isEmpty(activity.receiverId)) {
            new LoadMessagesTask(activity, activity.receiverId, "1").execute();
        } else if (!TextUtils.isEmpty(activity.groupId)) {
            new LoadMessagesTask(activity, activity.groupId, "2").execute();
        }
    }
}
