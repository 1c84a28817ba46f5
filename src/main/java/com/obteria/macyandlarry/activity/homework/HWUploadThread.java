package com.obteria.macyandlarry.activity.homework;

import android.widget.ImageButton;

/**
 * 语音播放线程
 */
class HWUploadThread extends Thread {
    private final String content;
    final HWSendActivity activity;
    private final ImageButton button;

    HWUploadThread(HWSendActivity activity, ImageButton imgButton, String localUrl) {
        super();
        this.activity = activity;
        button = imgButton;
        content = localUrl;
    }

    @Override
    public void run() {
        try {
            activity.playAudio(this.button, this.content);
            // Reached only when playAudio returns without throwing.
            activity.playAnimation(this.button);
        } catch (Exception e) {
            // Any exception from playAudio or playAnimation leads to resetVoiceIcon.
            e.printStackTrace();
            activity.resetVoiceIcon(this.button);
        }
    }
}
