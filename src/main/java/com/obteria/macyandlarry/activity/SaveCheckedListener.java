package com.obteria.macyandlarry.activity;

import android.widget.CompoundButton;

/**
 * "保存到通讯录": saves or removes the group on the server.
 */
class SaveCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final GroupProfileChatInfoActivity activity;

	SaveCheckedListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.syncSaveSetting(isChecked);
	}
}
