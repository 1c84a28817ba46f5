/*
 * Resets the play button when playback fails; returning true marks the error as handled, so
 * MediaPlayer does not also call its completion listener.
 */
package com.obteria.macyandlarry.activity.leave;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final LeavePublishActivity activity;
    private final ImageButton button;

    PlayErrorListener(LeavePublishActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.resetPlayButton(button);
        return true;
    }
}
