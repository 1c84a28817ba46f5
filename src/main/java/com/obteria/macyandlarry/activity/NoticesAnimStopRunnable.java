/*
 * Runnable for NoticesActivity that clears a voice button's view animation and sets the static
 * voice image.
 */
package com.obteria.macyandlarry.activity;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class NoticesAnimStopRunnable implements Runnable {
	final NoticesActivity activity;
	private final ImageButton button;

	NoticesAnimStopRunnable(NoticesActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}

	public void run() {
		// With a null button, nothing happens.
		if (this.button != null) {
			this.button.clearAnimation();
			this.button.setImageResource(R.drawable.voice_play_03);
		}
	}
}
