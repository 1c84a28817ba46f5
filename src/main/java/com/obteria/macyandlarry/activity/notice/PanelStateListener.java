package com.obteria.macyandlarry.activity.notice;

import android.view.View;

import com.obteria.macyandlarry.widget.KeyboardListener;

class PanelStateListener implements KeyboardListener {
    final ActivitySendActivity activity;

    PanelStateListener(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        // -3 hides the panel but keeps its space. -2 and -1 show it and readjust the scroll view
        // height. Any other state is ignored.
        switch (state) {
            case -3:
                this.activity.bottomLayout.setVisibility(View.INVISIBLE);
                return;
            case -2:
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
                this.activity.adjustScrollHeight();
                return;
            case -1:
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
                this.activity.adjustScrollHeight();
                return;
            default:
                return;
        }
    }
}
