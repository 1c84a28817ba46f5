/*
 * Resets a voice button's icon through the detail screen when the MediaPlayer reports a playback
 * error.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class AudioErrorListener implements MediaPlayer.OnErrorListener {

    final ForwardMsgDetail detail;// 外部类的实例
    private final ImageButton button;

    AudioErrorListener(ForwardMsgDetail forwardMsgDetail, ImageButton button) {
        this.detail = forwardMsgDetail;
        this.button = button;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        detail.resetPlayIcon(button);
        // Returning true marks the error as handled, so the MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
