package com.obteria.macyandlarry.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

/**
 * The server renamed the group: the rename screen closes with RESULT_GROUP_NAME_CHANGED and
 * "new_name", which the group info stores and hands back to the chat.
 */
class GroupRenameListener implements Response.Listener<CodeMessage> {
	final RenameGroupActivity activity;
	private final String newName;

	GroupRenameListener(RenameGroupActivity activity, String newName) {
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
		activity.setResult(GroupProfileChatInfoActivity.RESULT_GROUP_NAME_CHANGED,
				new Intent().putExtra("new_name", newName));
		activity.finish();
	}
}
