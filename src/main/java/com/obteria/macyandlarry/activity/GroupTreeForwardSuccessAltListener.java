/*
 * Volley success handler that shows the forward-success toast once a forwarded message comes back.
 * It does not read the returned Message.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class GroupTreeForwardSuccessAltListener implements Response.Listener {
	final GroupTreeActivity activity;

	GroupTreeForwardSuccessAltListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	public void handleForwardSuccess(Message result) {
		activity.showToastRes(R.string.forward_success);
	}

	@Override
	public void onResponse(Object paramObject) {
		// The cast still requires the response to be a Message, though its content is unused.
		handleForwardSuccess((Message) paramObject);
	}
}
