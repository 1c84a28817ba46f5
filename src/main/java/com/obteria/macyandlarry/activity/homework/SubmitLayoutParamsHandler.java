/*
 * Applies layout params sent by message to HWSubmitActivity's scrollEdit on this handler's thread.
 */
package com.obteria.macyandlarry.activity.homework;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class SubmitLayoutParamsHandler extends Handler {
    final HWSubmitActivity activity;

    SubmitLayoutParamsHandler(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    public void handleMessage(Message message) {
        // message.obj must hold a ViewGroup.LayoutParams, or the cast throws.
        this.activity.scrollEdit.setLayoutParams((ViewGroup.LayoutParams) message.obj);
    }
}
