/*
 * Receives a friend's profile from the network request, closes the loading dialog, and hands the
 * friend to the profile screen for display.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Friend;

class FriendLoadListener implements Response.Listener<Friend> {

    final FriendProfileActivity activity;// 外部类的实例

    FriendLoadListener(FriendProfileActivity friendProfileActivity) {
        this.activity = friendProfileActivity;
    }

    @Override
    public void onResponse(Friend response) {
        onFriendLoaded(response);
    }

    public void onFriendLoaded(Friend friend) {
        // The dialog is closed before binding, so it disappears even if binding throws.
        activity.dismissProgressDialog();
        activity.bindFriend(friend);
    }
}
