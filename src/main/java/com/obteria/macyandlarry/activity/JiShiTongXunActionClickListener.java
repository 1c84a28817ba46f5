/*
 * Click listener for ChatListForJiShiTongXunActivity that calls the activity's initTitleBar,
 * passing the activity itself, on every click.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class JiShiTongXunActionClickListener implements View.OnClickListener {
    final ChatListForJiShiTongXunActivity activity;

    JiShiTongXunActionClickListener(ChatListForJiShiTongXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initTitleBar(activity);
    }
}
