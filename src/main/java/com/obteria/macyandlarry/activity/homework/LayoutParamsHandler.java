/*
 * Handler that applies the LayoutParams carried in a message's obj to the activity's edit scroll
 * view, on the thread of the looper it was created with.
 */
package com.obteria.macyandlarry.activity.homework;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class LayoutParamsHandler extends Handler {
    final HWSendActivity activity;

    LayoutParamsHandler(HWSendActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message sent here must carry LayoutParams in obj, or this cast fails.
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) msg.obj;
        activity.editScrollView.setLayoutParams(params);
    }
}
