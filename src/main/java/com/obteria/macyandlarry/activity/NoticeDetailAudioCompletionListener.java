/*
 * When the notice's audio plays to its end, the activity stops the play animation on the button
 * given at construction, so each button needs its own listener.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class NoticeDetailAudioCompletionListener implements MediaPlayer.OnCompletionListener {
	final NoticeDetailXiActivity activity;
	private final ImageButton button;

	NoticeDetailAudioCompletionListener(NoticeDetailXiActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}

	public void onCompletion(MediaPlayer paramMediaPlayer) {
		this.activity.stopPlayAnimation(this.button);
	}
}
