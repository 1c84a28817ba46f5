/*
 * Watches layout passes of HWSubmitActivity to detect the soft keyboard opening or closing, by
 * comparing the visible window frame with the stored screen height. When the keyboard opens over
 * the edit box, it posts a ScrollRunnable that scrolls the parent ScrollView by the box's height.
 */
package com.obteria.macyandlarry.activity.homework;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.obteria.macyandlarry.activity.base.BaseActivity;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HWSubmitActivity activity;


    KeyboardLayoutListener(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // the keyboard counts as shown when it covers more than a third of the screen
        boolean z = BaseActivity.screenHeight - (rect.bottom - rect.top) > BaseActivity.screenHeight / 3;
        // Acts only on a change of state, so repeated layouts with the keyboard still open or
        // still closed do nothing.
        if ((this.activity.isKeyboardVisible && !z) || (!this.activity.isKeyboardVisible && z)) {
            this.activity.isKeyboardVisible = z;
            int height = this.activity.editText.getHeight();
            int[] iArr = new int[2];
            this.activity.editText.getLocationOnScreen(iArr);
            // Scrolls only on opening, and only when the box's bottom (screen y plus height) lies
            // below the visible frame's bottom; e.g. y 1500 plus height 200 against bottom 1200
            // scrolls by 200 after 50 ms.
            if (iArr[1] + height > rect.bottom && this.activity.isKeyboardVisible) {
                this.activity.editText.postDelayed(new ScrollRunnable(this, height), 50);
            }
        }
    }
}
