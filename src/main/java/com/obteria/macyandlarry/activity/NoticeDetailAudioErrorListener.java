/*
 * On a playback error the activity stops the play animation on the bound button, as the completion
 * listener does at a normal end.
 */
package com.obteria.macyandlarry.activity;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class NoticeDetailAudioErrorListener implements MediaPlayer.OnErrorListener {
	final NoticeDetailXiActivity activity;
	private final ImageButton button;

	NoticeDetailAudioErrorListener(NoticeDetailXiActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}

	public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		this.activity.stopPlayAnimation(this.button);
		// Returning true marks the error handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}
}
