/*
 * MediaPlayer completion callback that asks the homework activity to stop the voice animation on
 * the button that started playback.
 */
package com.obteria.macyandlarry.activity.homework;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final HomeWorkActivity activity;
    private final ImageButton button;
    VoiceCompletionListener(HomeWorkActivity activity,ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.stopVoiceAnimation(button);

    }
}
