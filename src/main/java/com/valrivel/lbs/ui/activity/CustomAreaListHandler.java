/*
 * Handler bound to a CustomAreaListActivity whose handleMessage ignores every message it receives.
 */
package com.valrivel.lbs.ui.activity;

import android.os.Handler;
import android.os.Message;

class CustomAreaListHandler extends Handler{
	final CustomAreaListActivity activity;
	
	CustomAreaListHandler(CustomAreaListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
