/*
 * Hands the delete button's tap to the viewer, which asks for confirmation before it returns
 * anything.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class BigImageDeleteClickListener implements View.OnClickListener {
	final BigImageActivity activity;

	BigImageDeleteClickListener(BigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDelete();
	}
}
