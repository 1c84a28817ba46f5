/*
 * Resets a message's voice button through the activity when MediaPlayer reports a playback error.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.obteria.macyandlarry.util.AppLogger;

/**
 * 语音播放错误处理器
 */
class VoicePlayErrorListener implements MediaPlayer.OnErrorListener {
    final ChatDetailActivity activity;
    private final int position;
    private final ImageButton voiceButton;

    VoicePlayErrorListener(
            ChatDetailActivity activity,
            ImageButton voiceButton,
            int position) {
        this.activity = activity;
        this.voiceButton = voiceButton;
        this.position = position;
    }

    // 播放失败
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        AppLogger.logInfo("mferror");
        activity.resetVoiceButton(voiceButton, position);
        // Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is
        // not called afterwards.
        return true;
    }
}
