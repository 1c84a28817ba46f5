/*
 * Runnable that ends a voice button's playing look by clearing its view animation and setting a
 * static voice image.
 */
package com.obteria.macyandlarry.activity;

import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class AnimationStopRunnable implements Runnable {
	final NoticeDetailXiActivity activity;
	private final ImageButton button;

	AnimationStopRunnable(NoticeDetailXiActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}

	public void run() {

		// A null button makes the run do nothing.
		if (this.button != null) {
			this.button.clearAnimation();
			this.button.setImageResource(R.drawable.voice_play_03);
		}
	}
}
