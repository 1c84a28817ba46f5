/*
 * Reacts to keyboard-state codes from the KeyboardListener widget by showing or hiding
 * HWSubmitActivity's send button and keyboard layout. Code -3 hides both. Codes -2 and -1 show
 * both and call adjustScrollHeight, differing only in whether the button is shown before or after
 * that call. Other codes are ignored.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.widget.KeyboardListener;

class PanelStateListener implements KeyboardListener {
    final HWSubmitActivity activity;

    PanelStateListener(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    public void onKeyboardStateChanged(int i) {
        switch (i) {
            // INVISIBLE keeps the views' space in the layout, unlike GONE.
            case -3:
                this.activity.sendButton.setVisibility(View.INVISIBLE);
                this.activity.keyboardLayout.setVisibility(View.INVISIBLE);
                break;
            case -2:
                this.activity.keyboardLayout.setVisibility(View.VISIBLE);
                this.activity.adjustScrollHeight();
                this.activity.sendButton.setVisibility(View.VISIBLE);
                break;
            case -1:
                this.activity.keyboardLayout.setVisibility(View.VISIBLE);
                this.activity.sendButton.setVisibility(View.VISIBLE);
                this.activity.adjustScrollHeight();
                break;
        }
    }
}
