/*
 * Worker thread that starts playback of a voice URL through the activity and then starts the
 * button animation. If playback throws, the exception is printed and the animation is stopped
 * instead.
 */
package com.obteria.macyandlarry.activity.homework;

import android.widget.ImageButton;

class VoicePlayThread extends Thread {
    final HomeWorkActivity activity;
    private final ImageButton button;
    private final String voiceUrl;
    VoicePlayThread(HomeWorkActivity activity,ImageButton button, String voiceUrl) {
        this.activity = activity;
        this.button = button;
        this.voiceUrl = voiceUrl;
    }

    @Override
    public void run() {
        try {
            activity.playVoice(button, voiceUrl);
            // The animation starts only if playVoice returns without throwing.
            activity.startVoiceAnimation(button);
        } catch (Exception e) {
            e.printStackTrace();
            activity.stopVoiceAnimation(button);
        }
    }
}
