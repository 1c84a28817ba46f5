package com.obteria.macyandlarry.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

/**
 * The server renamed the group: handled as a RESULT_GROUP_NAME_CHANGED result with "new_name",
 * which stores the name and hands it back to the chat.
 */
class GroupRenameListener implements Response.Listener<CodeMessage> {
	final GroupProfileChatInfoActivity activity;
	private final String newName;

	GroupRenameListener(GroupProfileChatInfoActivity activity, String newName) {
		this.activity = activity;
		this.newName = newName;
	}

	@Override
	public void onResponse(CodeMessage result) {
		activity.dismissProgressDialog();
		if (result == null || !result.isSuccess()) {
			activity.showShortToast(result == null ? "修改失败" : result.getMessage());
			return;
		}
		activity.onActivityResult(0, GroupProfileChatInfoActivity.RESULT_GROUP_NAME_CHANGED,
				new Intent().putExtra("new_name", newName));
	}
}
