/*
 * Opens the detailed profile of the friend captured at construction by delegating to the profile
 * screen when the bound view is tapped.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.entity.Friend;

class ProfileDetailClickListener implements View.OnClickListener {

    final FriendProfileActivity activity;// 外部类的实例
    private final Friend friend;

    ProfileDetailClickListener(FriendProfileActivity friendProfileActivity, Friend friend) {
        this.activity = friendProfileActivity;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // The friend is fixed at creation, so showing a different friend needs a new listener.
        activity.openProfileDetail(friend);
    }
}
