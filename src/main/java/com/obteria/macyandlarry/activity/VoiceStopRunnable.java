/*
 * Puts a voice button back into its idle look by stopping its animation and showing the
 * voice_play_03 image.
 */
package com.obteria.macyandlarry.activity;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class VoiceStopRunnable implements Runnable {

    final ForwardMsgDetail detail;//外部类的实例
    private final ImageButton button;

    VoiceStopRunnable(ForwardMsgDetail forwardMsgDetail, ImageButton button) {
        this.detail = forwardMsgDetail;
        this.button = button;
    }

    @Override
    public void run() {
        // A null button is skipped, so running this without a button does nothing.
        if (button != null) {
            button.clearAnimation();
            button.setImageResource(R.drawable.voice_play_03);
        }
    }
}
