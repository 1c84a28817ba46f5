/*
 * Opens the friend profile screen from the chat info screen and passes the activity's current
 * personId under "person_id".
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class ChatInfoProfileClickListener implements View.OnClickListener {

    final FriendProfileChatInfoActivity activity;// 外部类的实例

    ChatInfoProfileClickListener(FriendProfileChatInfoActivity friendProfileChatInfoActivity) {
        this.activity = friendProfileChatInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FriendProfileActivity.class);
        // personId is read at tap time, not at construction, so a later change to it on the
        // activity is picked up.
        intent.putExtra("person_id", activity.personId);
        activity.startActivity(intent);
    }
}
