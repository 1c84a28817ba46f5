/*
 * Runnable that stops any view animation on the button and shows the still voice icon again; it
 * changes views, so it runs on the UI thread.
 */
package com.obteria.macyandlarry.activity.homework;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class ResetVoiceIconRunnable implements Runnable {
    final HWSendActivity activity;
    private final ImageButton button;

    ResetVoiceIconRunnable(HWSendActivity mainActivity, ImageButton button) {
        activity = mainActivity;
        this.button = button;
    }

    @Override
    public void run() {
        // A null button is skipped, so it can be posted before any clip has played.
        if (button != null) {
            button.clearAnimation();
            button.setImageResource(R.drawable.voice_play_03);
        }
    }
}
