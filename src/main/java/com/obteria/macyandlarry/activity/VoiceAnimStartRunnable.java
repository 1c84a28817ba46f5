/*
 * Runnable that switches the given button to the voice-playing animation and starts it.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

class VoiceAnimStartRunnable implements java.lang.Runnable {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private final android.widget.ImageButton button;

    VoiceAnimStartRunnable(com.obteria.macyandlarry.activity.SendNoticeActivity activity, android.widget.ImageButton button) {
        super();
        this.activity = activity;
        this.button = button;
    }

    @java.lang.Override
    public void run() {
        button.setImageResource(R.anim.voice_play_notice);
        // The animation resource must yield an AnimationDrawable, or this cast throws
        // ClassCastException. start() is required because an AnimationDrawable does not play until
        // started.
        final android.graphics.drawable.AnimationDrawable animationDrawable = (android.graphics.drawable.AnimationDrawable) button
                .getDrawable();
        animationDrawable.start();
    }
}
