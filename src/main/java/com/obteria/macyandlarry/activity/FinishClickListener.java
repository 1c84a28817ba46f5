/*
 * Click listener that finishes the MessageStatic activity on any tap of its view.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MessageStatic activity;

	FinishClickListener(MessageStatic activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.finish();
	}
}
