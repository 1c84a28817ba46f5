/*
 * Dialog button handler for the main screen that only dismisses the dialog it belongs to.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
