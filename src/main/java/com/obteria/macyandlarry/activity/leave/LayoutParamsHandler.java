/*
 * Applies layout params sent as a message's obj to the activity's sv_edit view, on the looper of
 * the thread that built this handler.
 */
package com.obteria.macyandlarry.activity.leave;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class LayoutParamsHandler extends Handler {
    final LeavePublishActivity activity;

    LayoutParamsHandler(LeavePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) msg.obj;
        activity.sv_edit.setLayoutParams(params);
    }
}
