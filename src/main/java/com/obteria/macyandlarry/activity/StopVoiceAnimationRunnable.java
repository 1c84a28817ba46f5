/*
 * Stops the playback animation on a message's voice button and shows the static ico_voice
 * third-frame icon. It picks the left-side drawable when position is 1 and the right-side one
 * otherwise.
 */
package com.obteria.macyandlarry.activity;

import android.widget.ImageButton;

import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

/**
 * 停止语音动画
 */
class StopVoiceAnimationRunnable implements Runnable {
    final ChatDetailActivity activity;
    private final ImageButton voiceButton;
    private final int position;

    StopVoiceAnimationRunnable(
            ChatDetailActivity activity,
            ImageButton voiceButton,
            int position) {
        this.activity = activity;
        this.voiceButton = voiceButton;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            if (voiceButton != null) {
                voiceButton.clearAnimation();
                // position is compared as text, so the left icon is chosen only when
                // StringUtil2.valueOf gives "1"; 0 or any other value selects the right icon.
                if (StringUtil2.valueOf(position).equals("1"))
                    voiceButton
                            .setImageResource(R.drawable.ico_voice_l_3);
                else
                    voiceButton
                            .setImageResource(R.drawable.ico_voice_r_3);
            }
        } catch (Exception e) {
            // If an exception is thrown, the same icon choice is tried again, without clearing the
            // animation.
            e.printStackTrace();
            if (StringUtil2.valueOf(position).equals("1"))
                voiceButton
                        .setImageResource(R.drawable.ico_voice_l_3);
            else
                voiceButton
                        .setImageResource(R.drawable.ico_voice_r_3);
        }
    }
}
