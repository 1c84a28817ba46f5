/*
 * A background thread that plays an audio file through NoticeSendActivity.playAudioUrl for a given
 * button and then resets that button; if an exception is thrown, it prints the stack trace and
 * restores the play button instead.
 */
package com.obteria.macyandlarry.activity.notice;

import android.widget.ImageButton;

class VoicePlayThread extends Thread {
    final NoticeSendActivity activity;
    
    private final ImageButton button;

    private final String filePath;

    VoicePlayThread(NoticeSendActivity activity, ImageButton button, String filePath) {
        this.activity = activity;
        this.button = button;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            activity.playAudioUrl(button, filePath);
            // Reached only when playAudioUrl returns without throwing.
            activity.resetPlayButton(button);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showPlayButton(button);
        }
    }
}
