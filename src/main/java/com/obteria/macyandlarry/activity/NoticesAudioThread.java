/*
 * Thread that starts a notice's audio through the activity, then the button's play animation. If
 * either throws, it stops the animation instead.
 */
package com.obteria.macyandlarry.activity;

import android.widget.ImageButton;

class NoticesAudioThread extends Thread {
	final NoticesActivity activity;
	private final ImageButton button;
	private final String audioPath;

	NoticesAudioThread(NoticesActivity activity, ImageButton button,
			String audioPath) {
		this.activity = activity;
		this.button = button;
		this.audioPath = audioPath;
	}

	public void run() {
		try {
			// The play animation starts only after playAudio returns. Any exception stops it
			// instead.
			this.activity.playAudio(this.button, this.audioPath);
			this.activity.startPlayAnimation(this.button);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
			// Exceptions from playAudio or startPlayAnimation end here, so none leave the thread.
			this.activity.stopPlayAnimation(this.button);
		}
	}
}
