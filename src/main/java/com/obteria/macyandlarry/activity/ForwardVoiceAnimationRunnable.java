/*
 * A Runnable that starts the voice-play animation on a forwarded message's button. The image is
 * set from the animation resource first, so getDrawable returns that AnimationDrawable to start.
 */
package com.obteria.macyandlarry.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class ForwardVoiceAnimationRunnable implements Runnable {

    final ForwardMsgDetail detail;// 外部类的实例
    private final ImageButton button;

    ForwardVoiceAnimationRunnable(ForwardMsgDetail forwardMsgDetail, ImageButton button) {
        this.detail = forwardMsgDetail;
        this.button = button;
    }

    @Override
    public void run() {
        button.setImageResource(R.anim.voice_play_notice);
        AnimationDrawable anim = (AnimationDrawable) button.getDrawable();
        anim.start();
    }
}
