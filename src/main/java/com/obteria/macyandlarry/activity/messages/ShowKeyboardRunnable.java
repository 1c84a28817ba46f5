/*
 * Focuses BJQActivity's message input, then toggles the soft keyboard on it. Its body is the same
 * as FocusEditRunnable's.
 */
package com.obteria.macyandlarry.activity.messages;

import android.view.View;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;

class ShowKeyboardRunnable implements Runnable{
	final BJQActivity activity;
	ShowKeyboardRunnable(BJQActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.messageInput.requestFocus();
		KeyboardUtil.toggleSoftInput(
				activity.getActivityContext(), (View) activity.messageInput);

	}

}
