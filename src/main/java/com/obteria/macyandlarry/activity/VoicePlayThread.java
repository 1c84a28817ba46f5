/*
 * Plays a voice message's audio from audioUrl on its own thread. It stops any current playback,
 * updates the button for the message's is_come value and sets up the activity's MediaPlayer. It
 * then resets the player, sets the source, prepares and starts it.
 */
package com.obteria.macyandlarry.activity;

import android.widget.ImageButton;

import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppLogger;

/**
 * 语音播放线程
 */
class VoicePlayThread extends Thread {
    final ChatDetailActivity activity;
    private final Message message;
    private final String audioUrl;
    private final ImageButton voiceButton;

    VoicePlayThread(
            ChatDetailActivity activity,
            ImageButton voiceButton,
            Message message,
            String audioUrl) {
        super();
        this.activity = activity;
        this.voiceButton = voiceButton;
        this.message = message;
        this.audioUrl = audioUrl;
    }

    public void run() {
        try {
            activity.stopVoicePlayback();
            System.out.println("init Mediaplayer voiceButton:" + voiceButton);
            activity.updateVoiceButton(voiceButton, message.is_come);
            activity.setupMediaPlayer(voiceButton, activity.playingIsCome);
            if (activity.mediaPlayer != null) {
                // reset() puts the shared player back into the idle state, which setDataSource
                // requires after an earlier playback.
                activity.mediaPlayer.reset();
                AppLogger.logInfo("url:" + audioUrl);
                activity.mediaPlayer.setDataSource(audioUrl);
                // prepare() blocks until the audio source is ready; running on this thread keeps
                // that wait off the UI thread.
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.start();
                activity.mediaPlayer.setLooping(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a bad URL or a failed prepare, resets the button using the
            // message's is_come value.
            activity.resetVoiceButton(voiceButton, message.is_come);
        }
    }
}
