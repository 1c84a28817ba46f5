/*
 * Closes ChatListForJiShiTongXunActivity by calling finish whenever the view this listener is
 * attached to is clicked.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class JiShiTongXunBackClickListener implements View.OnClickListener {
    final ChatListForJiShiTongXunActivity activity;

    JiShiTongXunBackClickListener(ChatListForJiShiTongXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
