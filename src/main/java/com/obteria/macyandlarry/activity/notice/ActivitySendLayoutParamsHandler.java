package com.obteria.macyandlarry.activity.notice;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class ActivitySendLayoutParamsHandler extends Handler {
    final ActivitySendActivity activity;

    ActivitySendLayoutParamsHandler(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold a ViewGroup.LayoutParams. It is applied to editScrollView on this
        // handler's thread.
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) msg.obj;
        this.activity.editScrollView.setLayoutParams(params);
    }
}
