package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * The group settings row. The app has no group settings screen, so a tap does nothing.
 */
class GroupSetClickListener implements View.OnClickListener {
	final GroupProfileChatInfoActivity activity;

	GroupSetClickListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
