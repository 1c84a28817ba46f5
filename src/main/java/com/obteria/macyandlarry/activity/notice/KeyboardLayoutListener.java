/*
 * Works out keyboard visibility on each global layout pass, and when the keyboard appears it
 * scrolls the message area down after 50 ms.
 */
package com.obteria.macyandlarry.activity.notice;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.obteria.macyandlarry.activity.base.BaseActivity;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PerformSendActivity activity;

    KeyboardLayoutListener(PerformSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Shown means more than a third of the screen is hidden. For example, with screenHeight
        // 1920 and a visible frame of 1100, 820 > 640.
        boolean isKeyboardShown = BaseActivity.screenHeight - (r.bottom - r.top) > BaseActivity.screenHeight / 3;
        // Only a change of state updates isKeyboardOpen; repeated passes in the same state do
        // nothing.
        if ((this.activity.isKeyboardOpen && !isKeyboardShown) || (!this.activity.isKeyboardOpen && isKeyboardShown)) {
            this.activity.isKeyboardOpen = isKeyboardShown;
            if (this.activity.isKeyboardOpen) {
                this.activity.editMessage.postDelayed(new ScrollToBottomRunnable(this), 50);
            }
        }
    }
}
