/*
 * Back button on the friend profile screen; a tap finishes the activity and returns to whichever
 * screen opened it.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {

    final FriendProfileActivity activity;// 外部类的实例

    ProfileBackClickListener(FriendProfileActivity friendProfileActivity) {
        this.activity = friendProfileActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
