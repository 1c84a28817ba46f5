package com.obteria.macyandlarry.activity;

import android.widget.CompoundButton;

/**
 * The new-message switch. Nothing in the app reads this setting, so a change only moves the
 * switch.
 */
class NewMsgSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final GroupProfileChatInfoActivity activity;

	NewMsgSwitchListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
