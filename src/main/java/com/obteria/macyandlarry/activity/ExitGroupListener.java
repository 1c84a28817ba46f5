package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

/**
 * The group is deleted or left: its local chat and rows go, and the chat under this screen is
 * closed too (resultFinishCode).
 */
class ExitGroupListener implements Response.Listener<CodeMessage> {
	final GroupProfileChatInfoActivity activity;

	ExitGroupListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CodeMessage result) {
		activity.dismissProgressDialog();
		activity.clearChatHistory();
		activity.setResult(ChatDetailActivity.resultFinishCode);
		activity.finish();
	}
}
