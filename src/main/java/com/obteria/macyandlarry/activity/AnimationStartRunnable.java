/*
 * Runnable that puts an animation resource on a voice button and starts it.
 */
package com.obteria.macyandlarry.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.zzvcom.eduxin.hunan.R;

class AnimationStartRunnable implements Runnable {
	final NoticeDetailXiActivity activity;
	private final ImageButton button;

	AnimationStartRunnable(NoticeDetailXiActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}

	public void run() {
		// The image must be set before getDrawable is cast below, and the resource must give an
		// AnimationDrawable for that cast to hold.
		this.button.setImageResource(R.anim.voice_play_notice);
		((AnimationDrawable) this.button.getDrawable()).start();
	}
}
