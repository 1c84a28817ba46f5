/*
 * Confirming the delete dialog ends the viewer with its isDelete result. The button index is not
 * checked.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class BigImageDeleteConfirmListener implements DialogInterface.OnClickListener {
	final BigImageActivity activity;

	BigImageDeleteConfirmListener(BigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finishWithDelete();
	}
}
