/*
 * Reacts to keyboard state codes from the custom keyboard widget by showing or hiding the send
 * button and keyboard_layout on the publish activity.
 */
package com.obteria.macyandlarry.activity.leave;

import android.view.View;

import com.obteria.macyandlarry.widget.KeyboardListener;

class PanelStateListener implements KeyboardListener {
    final LeavePublishActivity activity;

    PanelStateListener(LeavePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        // Code -3 hides both views; -2 and -1 show both and re-run adjustScrollViewHeight,
        // differing only in call order; any other code changes nothing.
        switch (state) {
            case -3:
                activity.btn_send.setVisibility(View.INVISIBLE);
                activity.keyboard_layout.setVisibility(View.INVISIBLE);
                break;
            case -2:
                activity.keyboard_layout.setVisibility(View.VISIBLE);
                activity.adjustScrollViewHeight();
                activity.btn_send.setVisibility(View.VISIBLE);
                break;
            case -1:
                activity.keyboard_layout.setVisibility(View.VISIBLE);
                activity.btn_send.setVisibility(View.VISIBLE);
                activity.adjustScrollViewHeight();
                break;
        }
    }
}
