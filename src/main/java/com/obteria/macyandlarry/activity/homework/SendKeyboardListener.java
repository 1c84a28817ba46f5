/*
 * Keyboard state callback that shows or hides the activity's bottom bar and send button.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.widget.KeyboardListener;

class SendKeyboardListener implements KeyboardListener {
    final HWSendActivity activity;

    SendKeyboardListener(HWSendActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onKeyboardStateChanged(int showKeyboardTag) {
        // -2 and -1 both show the bottom bar and send button and readjust the scroll height,
        // differing only in call order; -3 hides both; any other value leaves the views as they
        // are.
        switch (showKeyboardTag) {
            case -2:
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.adjustScrollHeight();
                activity.sendButton.setVisibility(View.VISIBLE);
                break;
            case -3:
                // INVISIBLE keeps the views' space in the layout, unlike GONE.
                activity.sendButton.setVisibility(View.INVISIBLE);
                activity.bottomLayout.setVisibility(View.INVISIBLE);
                break;
            case -1:
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.sendButton.setVisibility(View.VISIBLE);
                activity.adjustScrollHeight();
                break;
        }
    }
}
