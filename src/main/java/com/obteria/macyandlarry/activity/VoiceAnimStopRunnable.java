/*
 * Runnable that ends the voice-playing look on a button by clearing its view animation and putting
 * back a fixed frame image.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

class VoiceAnimStopRunnable implements java.lang.Runnable {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private final android.widget.ImageButton button;

    VoiceAnimStopRunnable(com.obteria.macyandlarry.activity.SendNoticeActivity activity, android.widget.ImageButton button) {
        super();
        this.activity = activity;
        this.button = button;
    }

    @java.lang.Override
    public void run() {
        // A null button is skipped, so nothing happens when no button was given.
        if (null != button) {
            button.clearAnimation();
            button.setImageResource(R.drawable.voice_play_03);
        }
    }
}
