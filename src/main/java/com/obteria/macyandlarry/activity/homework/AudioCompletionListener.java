/*
 * When MediaPlayer finishes playback, resetVoiceIcon is applied through HWSendActivity to the
 * ImageButton captured at construction.
 */
package com.obteria.macyandlarry.activity.homework;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final HWSendActivity activity;

    private final ImageButton button;

    AudioCompletionListener(HWSendActivity hWSendActivity, ImageButton imageButton) {
        this.activity = hWSendActivity;
        this.button = imageButton;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.resetVoiceIcon(button);
    }
}
