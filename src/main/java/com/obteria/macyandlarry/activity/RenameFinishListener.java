/*
 * Click listener that finishes RenameGroupActivity on a tap of its view.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class RenameFinishListener implements View.OnClickListener {
	final RenameGroupActivity activity;

	RenameFinishListener(RenameGroupActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		this.activity.finish();
	}
}
