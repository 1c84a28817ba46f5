/*
 * Resets a message's voice button when MediaPlayer finishes playing, passing the button and its
 * position to the activity's resetVoiceButton. It also logs the completion and prints the button.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.obteria.macyandlarry.util.AppLogger;

/**
 * 语音播放完毕处理器
 */
class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatDetailActivity activity;
    private final int position;
    private final ImageButton voiceButton;

    VoicePlayCompletionListener(
            ChatDetailActivity activity,
            ImageButton voiceButton,
            int position) {
        this.activity = activity;
        this.voiceButton = voiceButton;
        this.position = position;
    }

    // 播放完成
    public void onCompletion(MediaPlayer mp) {
        AppLogger.logInfo("mfok");
        System.out.println("播放完成voiceButton：" + voiceButton);
        activity.resetVoiceButton(voiceButton, position);
    }
}
