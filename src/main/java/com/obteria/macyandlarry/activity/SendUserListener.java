package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

/**
 * Forward to the chosen person succeeded: tells the user and closes the picker.
 */
class SendUserListener implements Response.Listener<Message> {
	final GroupTreeActivity activity;

	SendUserListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Message message) {
		activity.dismissProgressDialog();
		activity.showToastRes(R.string.forward_success);
		activity.finish();
	}
}
