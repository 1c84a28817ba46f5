package com.obteria.macyandlarry.activity.leave;

import android.view.View;

import com.obteria.macyandlarry.widget.KeyboardListener;

class PanelStateListener implements KeyboardListener {
    final LeavePublishActivity activity;

    PanelStateListener(LeavePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(int state) {
        // -3 hides the send button and keyboard layout. -2 and -1 show both and readjust the
        // scroll height. Other states are ignored.
        switch (state) {
            case -3:
                activity.sendButton.setVisibility(View.INVISIBLE);
                activity.keyboardLayout.setVisibility(View.INVISIBLE);
                break;
            case -2:
                activity.keyboardLayout.setVisibility(View.VISIBLE);
                activity.adjustScrollHeight();
                activity.sendButton.setVisibility(View.VISIBLE);
                break;
            case -1:
                activity.keyboardLayout.setVisibility(View.VISIBLE);
                activity.sendButton.setVisibility(View.VISIBLE);
                activity.adjustScrollHeight();
                break;
        }
    }
}
