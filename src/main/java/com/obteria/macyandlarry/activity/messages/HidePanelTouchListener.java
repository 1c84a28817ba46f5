package com.obteria.macyandlarry.activity.messages;

import android.view.MotionEvent;
import android.view.View;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;

class HidePanelTouchListener implements View.OnTouchListener {
    final BJQActivity activity;

    HidePanelTouchListener(BJQActivity activity) {
        this.activity = activity;
    }

    /**
     * Any touch closes the edit bar and keyboard while the bar is VISIBLE; it is set to GONE.
     * Returning false lets the touch still reach the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.editBar != null && this.activity.editBar.getVisibility() == View.VISIBLE) {
            KeyboardUtil.hideKeyboard(this.activity.getActivityContext(), this.activity.messageInput);
            this.activity.editBar.setVisibility(View.GONE);
        }
        return false;
    }
}
