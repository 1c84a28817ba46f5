package com.obteria.macyandlarry.activity.homework;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final HomeWorkActivity activity;
    UpdateHandler(HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Only what == 0 is handled; other codes fall through to the base handler unchanged.
        if (msg.what == 0) {
            // The tapped sign view may not be set yet, so it is checked for null.
            if (activity.doneTextView != null) {
                activity.doneTextView.setEnabled(false);
            }
            activity.adapter.notifyDataSetChanged();
        }
        super.handleMessage(msg);
    }
}
