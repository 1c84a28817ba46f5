/*
 * MediaPlayer error callback that stops the voice animation on the button. It returns true,
 * marking the error as handled, so the completion listener is not invoked as well.
 */
package com.obteria.macyandlarry.activity.homework;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class VoiceErrorListener implements MediaPlayer.OnErrorListener {
    final HomeWorkActivity activity;
    private final ImageButton button;
    VoiceErrorListener(HomeWorkActivity activity,ImageButton button) {
        this.activity = activity;
        this.button = button;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.stopVoiceAnimation(button);
        return true;
    }
}
