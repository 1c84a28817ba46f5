/*
 * Starts a clip's playback off the UI thread. playAudio runs first and the play icon is shown
 * after it. If either call throws, the stack trace is logged and the icon is hidden.
 */
package com.obteria.macyandlarry.activity;

class SendNoticeVoicePlayThread extends java.lang.Thread {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private final android.widget.ImageButton button;
    private final java.lang.String path;

    SendNoticeVoicePlayThread(com.obteria.macyandlarry.activity.SendNoticeActivity activity, android.widget.ImageButton button, java.lang.String path) {
        super();
        this.activity = activity;
        this.button = button;
        this.path = path;
    }

    @java.lang.Override
    public void run() {
        try {
            activity.playAudio(button, path);
            // Reached only when playAudio returns without an exception.
            activity.showPlayIcon(button);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            activity.hidePlayIcon(button);
        }
    }
}
