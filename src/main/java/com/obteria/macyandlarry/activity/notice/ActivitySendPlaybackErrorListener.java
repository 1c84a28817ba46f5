/*
 * On a voice playback error, switches the given button of ActivitySendActivity to its stop icon.
 */
package com.obteria.macyandlarry.activity.notice;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class ActivitySendPlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final ActivitySendActivity activity;
    private final ImageButton button;

    ActivitySendPlaybackErrorListener(ActivitySendActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.activity.showStopIcon(this.button);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
