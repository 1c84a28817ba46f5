package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

/**
 * The server removed the group from the address book: the local flag follows.
 */
class SaveOffListener implements Response.Listener<CodeMessage> {
	final GroupProfileChatInfoActivity activity;

	SaveOffListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CodeMessage result) {
		activity.dismissProgressDialog();
		activity.updateLocalSaveState(false);
	}
}
