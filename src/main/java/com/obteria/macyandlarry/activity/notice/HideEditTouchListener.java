package com.obteria.macyandlarry.activity.notice;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the list closes the reply bar. Returns false, so the list still gets the touch.
 */
class HideEditTouchListener implements View.OnTouchListener {
    final NoticeHistoryActivity activity;

    HideEditTouchListener(NoticeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideReplyBox();
        return false;
    }
}
