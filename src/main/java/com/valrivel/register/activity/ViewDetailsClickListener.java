package com.valrivel.register.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.obteria.macyandlarry.util.DialogFactory;
import com.valrivel.register.storage.ActivityStack;

/**
 * Result dialog after a successful registration: closes it and every registration screen, which
 * leaves the sign-in screen that started them.
 */
class ViewDetailsClickListener implements OnClickListener {

	final ShowAllInputInfoActivity activity;

	ViewDetailsClickListener(ShowAllInputInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		DialogFactory.dismissAll();
		ActivityStack.getInstance().finishAll();
	}
}
