/*
 * Closes SendTopicActivity when its title-bar back button is tapped, dropping unsent text and
 * photos.
 */
package com.obteria.macyandlarry.activity.messages;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final SendTopicActivity activity;
	BackClickListener(SendTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
