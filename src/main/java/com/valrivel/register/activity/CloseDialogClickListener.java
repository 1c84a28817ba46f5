package com.valrivel.register.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.obteria.macyandlarry.util.DialogFactory;

/**
 * Result dialog without account info: the button only closes the dialog.
 */
class CloseDialogClickListener implements OnClickListener {

	final ShowAllInputInfoActivity activity;

	CloseDialogClickListener(ShowAllInputInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		DialogFactory.dismissAll();
	}
}
