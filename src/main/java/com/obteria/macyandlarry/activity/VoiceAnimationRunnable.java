/*
 * Starts the frame animation on a voice button. It sets the left or right animation resource by
 * position (left when position reads as "1"), then gets the button's drawable as an
 * AnimationDrawable and starts it.
 */
package com.obteria.macyandlarry.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

/**
 * 开始语音动画
 */
class VoiceAnimationRunnable implements Runnable {
    final ChatDetailActivity activity;
    private final int position;
    private final ImageButton voiceButton;

    VoiceAnimationRunnable(
            ChatDetailActivity activity,
            int position,
            ImageButton voiceButton) {
        this.activity = activity;
        this.position = position;
        this.voiceButton = voiceButton;
    }

    @Override
    public void run() {
        if (StringUtil2.valueOf(position).equals("1"))
            voiceButton.setImageResource(R.anim.voice_play_bg_left);
        else
            voiceButton.setImageResource(R.anim.voice_play_bg_right);
        // The cast holds only because the resource set just above is a frame animation.
        // setImageResource must run first, or getDrawable returns the earlier image.
        AnimationDrawable animation = (AnimationDrawable) voiceButton.getDrawable();
        animation.start();
    }
}
