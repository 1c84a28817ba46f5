/*
 * A Runnable that ends a voice button's playing state and shows the static voice_play_03 image; it
 * skips a null button.
 */
package com.obteria.macyandlarry.activity.notice;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class StopVoiceAnimationRunnable implements Runnable {
    final NoticeSendActivity activity;
    
    private final ImageButton button;

    StopVoiceAnimationRunnable(NoticeSendActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        if (button != null) {
            // clearAnimation only ends a View animation; replacing the image below is what removes
            // a running AnimationDrawable.
            button.clearAnimation();
            button.setImageResource(R.drawable.voice_play_03);
        }
    }
}
