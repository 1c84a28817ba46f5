/*
 * On a playback error the send-notice screen hides the play icon of the bound button, as
 * SendNoticeVoiceCompletionListener does at a normal end.
 */
package com.obteria.macyandlarry.activity;

class SendNoticeVoiceErrorListener
        implements
        android.media.MediaPlayer.OnErrorListener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private final android.widget.ImageButton button;

    SendNoticeVoiceErrorListener(
            com.obteria.macyandlarry.activity.SendNoticeActivity activity, android.widget.ImageButton button) {
        super();
        this.activity = activity;
        this.button = button;
    }

    @java.lang.Override
    public boolean onError(android.media.MediaPlayer mp, int arg1, int arg2) {
        activity.hidePlayIcon(button);
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        return true;
    }
}
