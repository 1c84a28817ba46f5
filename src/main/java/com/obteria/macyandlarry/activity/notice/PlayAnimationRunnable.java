/*
 * Replaces the button's image with the voice play animation and starts it.
 */
package com.obteria.macyandlarry.activity.notice;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class PlayAnimationRunnable implements Runnable {
    final ActivitySendActivity activity;
    private final ImageButton button;

    PlayAnimationRunnable(ActivitySendActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        // The cast below needs the drawable set from this resource to be an AnimationDrawable;
        // otherwise it throws ClassCastException.
        this.button.setImageResource(R.anim.voice_play_notice);
        ((AnimationDrawable) this.button.getDrawable()).start();
    }
}
