/*
 * Runs playAudio for one path and button on its own thread; when that returns, the button gets its
 * play icon, and if it throws, the stack trace is printed and the stop icon is shown instead.
 */
package com.obteria.macyandlarry.activity.notice;

import android.widget.ImageButton;

class ActivitySendVoicePlayThread extends Thread {
    final ActivitySendActivity activity;
    private final String path;
    private final ImageButton button;

    ActivitySendVoicePlayThread(ActivitySendActivity activity, ImageButton button, String path) {
        this.activity = activity;
        this.button = button;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            this.activity.playAudio(this.button, this.path);
            this.activity.showPlayIcon(this.button);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.showStopIcon(this.button);
        }
    }
}
