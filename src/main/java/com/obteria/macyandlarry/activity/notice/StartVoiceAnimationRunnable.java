/*
 * A Runnable that swaps a button's image to the voice_play_notice animation and starts it; as a
 * Runnable, it can be posted to the UI thread from other code.
 */
package com.obteria.macyandlarry.activity.notice;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class StartVoiceAnimationRunnable implements Runnable {
    final NoticeSendActivity activity;
    
    private final ImageButton button;

    StartVoiceAnimationRunnable(NoticeSendActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        button.setImageResource(R.anim.voice_play_notice);
        // The cast requires the resource to inflate to an AnimationDrawable, and start must come
        // after setImageResource so that the new drawable is the one that runs.
        AnimationDrawable animationDrawable = (AnimationDrawable) button.getDrawable();
        animationDrawable.start();
    }
}
