/*
 * Touch listener that hides the history screen's comment box on every touch.
 */
package com.obteria.macyandlarry.activity.leave;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final LeaveHistoryActivity activity;

    HideKeyboardTouchListener(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideCommentBox();
        // Returning false leaves the event unconsumed, so the view still scrolls or clicks as
        // normal.
        return false;
    }
}
