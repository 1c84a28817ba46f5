/*
 * Starts playback of one audio file off the UI thread: it plays the path and then shows the
 * button's play animation, and on any exception it prints the trace and resets that button
 * instead.
 */
package com.obteria.macyandlarry.activity.leave;

import android.widget.ImageButton;

class PlayVoiceThread extends Thread {
    final LeavePublishActivity activity;
    private final ImageButton button;
    private final String path;

    PlayVoiceThread(LeavePublishActivity activity, ImageButton button, String audioPath) {
        this.activity = activity;
        this.button = button;
        this.path = audioPath;
    }

    @Override
    public void run() {
        try {
            activity.playAudio(button, path);
            activity.showPlayAnimation(button);
        } catch (Exception e) {
            e.printStackTrace();
            activity.resetPlayButton(button);
        }
    }
}
