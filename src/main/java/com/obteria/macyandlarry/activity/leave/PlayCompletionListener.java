/*
 * When audio playback finishes, resets the play button that started it, using the button captured
 * at construction so each clip resets its own control.
 */
package com.obteria.macyandlarry.activity.leave;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final LeavePublishActivity activity;
    private final ImageButton button;

    PlayCompletionListener(LeavePublishActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.resetPlayButton(button);
    }
}
