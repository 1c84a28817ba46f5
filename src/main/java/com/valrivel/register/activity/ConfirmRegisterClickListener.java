package com.valrivel.register.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The confirm button of the review screen: submits the registration.
 */
class ConfirmRegisterClickListener implements OnClickListener {

	final ShowAllInputInfoActivity activity;

	ConfirmRegisterClickListener(ShowAllInputInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitRegister();
	}
}
