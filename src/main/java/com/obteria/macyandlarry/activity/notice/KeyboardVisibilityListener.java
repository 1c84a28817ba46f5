/*
 * Maps state codes from the KeyboardListener widget onto NoticeSendActivity's keyboard layout and
 * send button: -1 and -2 both show the two views and resize the scroll view, -3 hides them, and
 * any other code is ignored.
 */
package com.obteria.macyandlarry.activity.notice;

import android.view.View;

import com.obteria.macyandlarry.widget.KeyboardListener;

class KeyboardVisibilityListener implements KeyboardListener {
    final NoticeSendActivity activity;

    KeyboardVisibilityListener(NoticeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int keyBoardState) {
        switch (keyBoardState) {
            case -1:
                activity.keyboardLayout.setVisibility(View.VISIBLE);
                activity.sendButton.setVisibility(View.VISIBLE);
                activity.adjustScrollViewHeight();
                break;
            case -2:
                activity.keyboardLayout.setVisibility(View.VISIBLE);
                activity.adjustScrollViewHeight();
                activity.sendButton.setVisibility(View.VISIBLE);
                break;
            case -3:
                // INVISIBLE rather than GONE keeps the space of both views, so the rest of the
                // layout does not shift.
                activity.sendButton.setVisibility(View.INVISIBLE);
                activity.keyboardLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
};
