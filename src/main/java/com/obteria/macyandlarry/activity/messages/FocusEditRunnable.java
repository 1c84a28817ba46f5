/*
 * Focuses BJQActivity's message input and then toggles the soft keyboard for it. Focus is set
 * first so that the toggle acts on that field.
 */
package com.obteria.macyandlarry.activity.messages;

import android.view.View;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;

class FocusEditRunnable implements Runnable{
	final BJQActivity activity;

	FocusEditRunnable(BJQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageInput.requestFocus();
		KeyboardUtil.toggleSoftInput(
				activity.getActivityContext(), (View) activity.messageInput);

	}

}
