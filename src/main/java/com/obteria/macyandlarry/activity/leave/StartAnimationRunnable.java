/*
 * Switches a play button to the voice_play_notice animation and starts it. The drawable is read
 * after setImageResource so the newly set one is started, and it must be an AnimationDrawable or
 * the cast throws.
 */
package com.obteria.macyandlarry.activity.leave;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class StartAnimationRunnable implements Runnable {
    final LeavePublishActivity activity;
    private final ImageButton button;

    StartAnimationRunnable(LeavePublishActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        button.setImageResource(R.anim.voice_play_notice);
        AnimationDrawable drawable = (AnimationDrawable) button.getDrawable();
        drawable.start();
    }
}
