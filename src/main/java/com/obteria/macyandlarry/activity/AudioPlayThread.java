/*
 * Runs one audio toggle as a separate thread. It asks the detail screen to toggle playback of the
 * given path and then update the button icon, and it resets the icon if either step throws.
 */
package com.obteria.macyandlarry.activity;

import android.widget.ImageButton;

class AudioPlayThread extends Thread {

    final ForwardMsgDetail detail;//外部类的实例
    private final ImageButton button;
    private final String path;

    AudioPlayThread(ForwardMsgDetail forwardMsgDetail, ImageButton button, String source_url) {
        this.detail = forwardMsgDetail;
        this.button = button;
        this.path = source_url;
    }

    @Override
    public void run() {
        try {
            // The icon is updated only after togglePlay returns, so a failure there goes straight
            // to the reset.
            detail.togglePlay(button, path);
            detail.updatePlayIcon(button);
        } catch (Exception e) {
            e.printStackTrace();
            detail.resetPlayIcon(button);
        }
    }
}
