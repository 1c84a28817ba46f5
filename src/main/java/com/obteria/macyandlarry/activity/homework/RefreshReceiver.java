/*
 * Broadcast receiver that reloads the first page of notices. It acts when an intent with a
 * non-null "value" extra arrives and the activity's list view exists. Only message types 7 and 18
 * react; other types ignore the broadcast.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final HomeWorkActivity activity;
    RefreshReceiver(HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getExtras() != null
                && intent.getExtras().getString("value") != null && null != activity
                .messageListView) {
            if (activity.messageType == 7) {
                activity.messages.clear();
                // Clearing the list first makes size() 0, so the task loads from the start (10
                // rows) and treats the result as the first page.
                new LoadMessagesTask(activity).execute(activity.messageType, activity.messages.size(), 10);
            } else if (activity.messageType == 18) {
                activity.messages.clear();
                new LoadMessagesTask(activity).execute(activity.messageType, activity.messages.size(), 10);
            }
        }
    }
}
