package com.obteria.macyandlarry.activity.notice;

import android.media.MediaPlayer;
import android.widget.ImageButton;

/**
 * Restores the given play button when playback reaches the end.
 */
class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final ActivitySendActivity activity;
    private final ImageButton button;

    PlaybackCompletionListener2(ActivitySendActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.showStopIcon(this.button);
    }
}
