/*
 * Handler that applies layout parameters carried in a message to the activity's scroll view. It
 * runs on the Looper of the thread that created the handler.
 */
package com.obteria.macyandlarry.activity;

class LayoutParamsHandler extends android.os.Handler {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    LayoutParamsHandler(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void handleMessage(android.os.Message msg) {
        // msg.obj must be a ViewGroup.LayoutParams; any other object throws ClassCastException.
        final android.view.ViewGroup.LayoutParams params = ((android.view.ViewGroup.LayoutParams) (msg.obj));
        activity.scrollView.setLayoutParams(params);
    }
}
