/*
 * Runnable that swaps the button's image for the voice_play_notice animation and starts it; it
 * touches views, so it has to run on the UI thread.
 */
package com.obteria.macyandlarry.activity.homework;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class PlayAnimationRunnable implements Runnable {
    final HWSendActivity activity;
    private final ImageButton button;

    PlayAnimationRunnable(HWSendActivity mainActivity, ImageButton button) {
        activity = mainActivity;
        this.button = button;
    }

    @Override
    public void run() {
        button.setImageResource(R.anim.voice_play_notice);
        // The cast needs voice_play_notice to be an animation-list drawable.
        AnimationDrawable anim = (AnimationDrawable) button.getDrawable();
        anim.start();
    }
}
