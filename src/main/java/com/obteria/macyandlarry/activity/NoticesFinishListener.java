/*
 * Click listener that finishes NoticesActivity on a tap of its view.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class NoticesFinishListener implements View.OnClickListener {
	final NoticesActivity activity;

	NoticesFinishListener(NoticesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.finish();
	}
}
