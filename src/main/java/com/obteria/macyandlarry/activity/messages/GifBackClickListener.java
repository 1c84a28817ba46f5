/*
 * Finishes GifActivity when its back button is clicked, returning to the previous screen.
 */
package com.obteria.macyandlarry.activity.messages;

import android.view.View;

class GifBackClickListener implements View.OnClickListener{

	final GifActivity activity;
	GifBackClickListener(GifActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
