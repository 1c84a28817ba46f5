package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * The title bar's info button: the group's info for a group chat, the person's for a one-to-one
 * chat (request 5, which may bring back a new group name or close the chat).
 */
class ChatInfoClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    ChatInfoClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (!TextUtils.isEmpty(activity.groupId)) {
            intent = new Intent(activity, GroupProfileChatInfoActivity.class);
            intent.putExtra("group_id", activity.groupId);
            intent.putExtra("group_name", activity.groupName);
        } else {
            intent = new Intent(activity, FriendProfileChatInfoActivity.class);
            intent.putExtra("person_id", activity.receiverId);
        }
        activity.startActivityForResult(intent, 5);
    }
}
