package com.obteria.macyandlarry.activity;

/**
 * Restores the play button icon once the clip finishes normally; playback errors go to
 * SendNoticeVoiceErrorListener instead.
 */
class SendNoticeVoiceCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private final android.widget.ImageButton button;

    SendNoticeVoiceCompletionListener(com.obteria.macyandlarry.activity.SendNoticeActivity activity, android.widget.ImageButton button) {
        super();
        this.activity = activity;
        this.button = button;
    }

    @java.lang.Override
    public void onCompletion(android.media.MediaPlayer mp) {
        activity.hidePlayIcon(button);
    }
}
