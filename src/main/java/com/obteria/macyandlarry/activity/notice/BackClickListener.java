package com.obteria.macyandlarry.activity.notice;

import android.view.View;

/**
 * The title back button of NoticeHistoryActivity: closes the screen.
 */
class BackClickListener implements View.OnClickListener {
    final NoticeHistoryActivity activity;

    BackClickListener(NoticeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
