/*
 * A Handler that reads the ViewGroup.LayoutParams carried in a message's obj and sets them on
 * NoticeSendActivity's editScrollView when this handler's looper delivers the message.
 */
package com.obteria.macyandlarry.activity.notice;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class LayoutParamsHandler extends Handler {
    final NoticeSendActivity activity;

    LayoutParamsHandler(NoticeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) msg.obj;
        activity.editScrollView.setLayoutParams(params);
    }

}
