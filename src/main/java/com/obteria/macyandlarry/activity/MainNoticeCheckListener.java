/*
 * Checkbox handler that stores the inverse of the checked state as the notice-tip flag: ticking
 * the box turns the tip off, and unticking turns it on.
 */
package com.obteria.macyandlarry.activity;

import android.widget.CompoundButton;

class MainNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MainMessageReceiver owner;

	MainNoticeCheckListener(MainMessageReceiver mainMessageReceiver) {
		this.owner = mainMessageReceiver;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 owner.activity.dataManager.setNoticeTipEnabled(isChecked ? false : true);
	}
}
