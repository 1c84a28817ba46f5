package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.util.UserSession;

/**
 * "删除并退出": asks first; the creator deletes the group, anyone else quits it.
 */
class ExitGroupClickListener implements View.OnClickListener {
	final GroupProfileChatInfoActivity activity;

	ExitGroupClickListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The group must be loaded before it can be left.
		if (activity.friendGroup == null) {
			return;
		}
		boolean isCreator = UserSession.getUser(activity).getUserId().equals(activity.friendGroup.getCreatorId());
		activity.showDialogWithLabels("提示", isCreator ? "确定解散该群组?" : "确定退出该群组?", "确定", "取消",
				new ExitGroupConfirmListener(activity), null, null);
	}
}
