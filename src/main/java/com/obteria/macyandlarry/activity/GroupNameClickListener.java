package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

/**
 * The group name row: opens the rename screen, whose new name comes back to onActivityResult.
 */
class GroupNameClickListener implements View.OnClickListener {
	final GroupProfileChatInfoActivity activity;

	GroupNameClickListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RenameGroupActivity.class);
		intent.putExtra("group_id", activity.groupId);
		intent.putExtra("group_name", activity.groupName);
		activity.startActivityForResult(intent, GroupProfileChatInfoActivity.RESULT_GROUP_NAME_CHANGED);
	}
}
