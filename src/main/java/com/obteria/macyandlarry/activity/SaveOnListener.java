package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

/**
 * The server saved the group to the address book: the local flag follows.
 */
class SaveOnListener implements Response.Listener<CodeMessage> {
	final GroupProfileChatInfoActivity activity;

	SaveOnListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CodeMessage result) {
		activity.dismissProgressDialog();
		activity.updateLocalSaveState(true);
	}
}
