/*
 * Button handler that closes the dialog it was built with. The receiver reference is kept but not
 * read here.
 */
package com.obteria.macyandlarry.activity;

import android.app.Dialog;
import android.view.View;

class MainNoticeDismissListener implements View.OnClickListener {
	final MainMessageReceiver owner;
	private final Dialog dialog;

	MainNoticeDismissListener(MainMessageReceiver mainMessageReceiver, Dialog dialog) {
		this.owner = mainMessageReceiver;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
