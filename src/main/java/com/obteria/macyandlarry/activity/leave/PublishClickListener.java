/*
 * Opens the publish screen from the history screen, passing the history activity's message type
 * and a fixed title string as extras named message_type and title.
 */
package com.obteria.macyandlarry.activity.leave;

import android.content.Intent;
import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final LeaveHistoryActivity activity;

    PublishClickListener(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, LeavePublishActivity.class)
                .putExtra("message_type", activity.messageType)
                .putExtra("title", "\u8bf7\u5047"));
    }
}
