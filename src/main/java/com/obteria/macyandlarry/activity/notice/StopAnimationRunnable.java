/*
 * Stops the voice button's animation and shows a fixed still frame in its place.
 */
package com.obteria.macyandlarry.activity.notice;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class StopAnimationRunnable implements Runnable {
    final ActivitySendActivity activity;
    private final ImageButton button;

    StopAnimationRunnable(ActivitySendActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        // With a null button nothing happens.
        if (this.button != null) {
            this.button.clearAnimation();
            this.button.setImageResource(R.drawable.voice_play_03);
        }
    }
}
