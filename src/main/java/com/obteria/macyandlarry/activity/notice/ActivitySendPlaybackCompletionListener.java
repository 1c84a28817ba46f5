/*
 * Hands the button given at construction to showStopIcon when playback ends. This is the same call
 * that the error listener and the play thread's failure path make, so a clip that finishes and a
 * clip that fails leave the button alike.
 */
package com.obteria.macyandlarry.activity.notice;

import android.media.MediaPlayer;
import android.widget.ImageButton;

/**
 * Restores the given play button when playback reaches the end.
 */
class ActivitySendPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ActivitySendActivity activity;
    private final ImageButton button;

    ActivitySendPlaybackCompletionListener(ActivitySendActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.showStopIcon(this.button);
    }
}
