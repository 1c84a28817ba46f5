/*
 * Runnable that puts the animated voice drawable on a button and starts it. The cast requires that
 * resource to load as an AnimationDrawable; otherwise run throws.
 */
package com.obteria.macyandlarry.activity.homework;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class VoiceAnimationStarter implements Runnable {
    final HomeWorkActivity activity;
    private final ImageButton button;
    VoiceAnimationStarter(HomeWorkActivity activity,ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        button.setImageResource(R.anim.voice_play_notice);
        AnimationDrawable anim = (AnimationDrawable) button.getDrawable();
        anim.start();
    }
}
