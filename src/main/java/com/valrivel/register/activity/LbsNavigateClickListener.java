/*
 * Button handler for the card-change result dialog: it closes the dialog, then starts LbsActivity
 * from the ScanActivity reached through the CardChangeListener that created it.
 */
package com.valrivel.register.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.valrivel.lbs.ui.activity.LbsActivity;

class LbsNavigateClickListener implements OnClickListener {
	final CardChangeListener cardChangeListener;
	private final Dialog dialog;

	LbsNavigateClickListener(CardChangeListener listener, Dialog dialog) {
		cardChangeListener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Dismissing first means the dialog is not still open when the user comes back to
		// ScanActivity.
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(cardChangeListener.activity, LbsActivity.class);
		cardChangeListener.activity.startActivity(intent);
	}
}
