/*
 * Click listener that finishes RemindSettingActivity on a tap of its view.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class RemindFinishListener implements View.OnClickListener {
	final RemindSettingActivity activity;

	RemindFinishListener(RemindSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
