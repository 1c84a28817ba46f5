/*
 * MediaPlayer completion callback. It asks NoticesActivity to stop the play animation on the
 * button tied to the clip that just ended.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class NoticesAudioCompletionListener implements MediaPlayer.OnCompletionListener {
	final NoticesActivity activity;
	private final ImageButton button;

	NoticesAudioCompletionListener(NoticesActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}

	public void onCompletion(MediaPlayer paramMediaPlayer) {
		this.activity.stopPlayAnimation(this.button);
	}
}
