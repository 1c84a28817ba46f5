/*
 * Resets a voice button's play icon through the forwarded-message detail screen when the
 * MediaPlayer reaches the end of a clip.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final ForwardMsgDetail detail;// 外部类的实例
    private final ImageButton button;

    AudioCompletionListener(ForwardMsgDetail forwardMsgDetail, ImageButton button) {
        this.detail = forwardMsgDetail;
        this.button = button;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The button is the one given at construction, so each playback needs its own listener.
        detail.resetPlayIcon(button);
    }
}
