package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * A tap on the picture closes it.
 */
class BigImageCloseListener implements View.OnClickListener {
	final BigImageActivity activity;

	BigImageCloseListener(BigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
