/*
 * Runnable that ends the playback feedback on a voice button by clearing any view animation and
 * showing the static voice icon. A null button is ignored.
 */
package com.obteria.macyandlarry.activity.homework;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class VoiceAnimationStopper implements Runnable {
    final HomeWorkActivity activity;
    private final ImageButton button;
    VoiceAnimationStopper(HomeWorkActivity activity,ImageButton button) {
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
