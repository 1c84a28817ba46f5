/*
 * Starts a chat with the shown friend. With a user id it opens the chat screen for that receiver
 * and closes the profile; otherwise it shows a short error toast.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obteria.macyandlarry.entity.Friend;

class SendMessageClickListener implements View.OnClickListener {

    final FriendProfileActivity activity;// 外部类的实例
    private final Friend friend;

    SendMessageClickListener(FriendProfileActivity friendProfileActivity, Friend friend) {
        this.activity = friendProfileActivity;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        String receiverId = friend.getUserId();
        // TextUtils.isEmpty treats null and "" alike, so a friend with no user id never reaches
        // the chat screen.
        if (TextUtils.isEmpty(receiverId)) {
            activity.showShortToast("接受者信息不存在");
        } else {
            Intent intent = new Intent(activity, ChatDetailActivity.class);
            intent.putExtra("receiver_id", receiverId);
            activity.startActivity(intent);
            // Finishing the profile means going back from the chat skips it.
            activity.finish();
        }
    }
}
