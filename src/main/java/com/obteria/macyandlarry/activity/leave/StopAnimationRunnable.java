/*
 * Returns a play button to its still voice_play_03 image after clearing any view animation; a null
 * button makes it do nothing.
 */
package com.obteria.macyandlarry.activity.leave;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class StopAnimationRunnable implements Runnable {
    final LeavePublishActivity activity;
    private final ImageButton button;

    StopAnimationRunnable(LeavePublishActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        if (button != null) {
            button.clearAnimation();
            button.setImageResource(R.drawable.voice_play_03);
        }
    }
}
