/*
 * When MediaPlayer reports a playback error, resetVoiceIcon is applied through HWSendActivity to
 * the ImageButton captured at construction.
 */
package com.obteria.macyandlarry.activity.homework;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class AudioErrorListener implements MediaPlayer.OnErrorListener {
    final HWSendActivity activity;

    private final ImageButton button;

    AudioErrorListener(HWSendActivity hWSendActivity, ImageButton imageButton) {
        this.activity = hWSendActivity;
        this.button = imageButton;
    }

    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.activity.resetVoiceIcon(button);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
