/*
 * Closes GalleryActivity when the view this listener is attached to is clicked.
 */
package com.obteria.macyandlarry.activity.messages;

import android.view.View;

class GalleryBackClickListener implements View.OnClickListener{
	final GalleryActivity activity;

	GalleryBackClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
