/*
 * Volley success handler for a forward request. It only shows the forward-success toast, and the
 * Message passed in is not read.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class GroupTreeForwardSuccessListener implements Response.Listener {
	final GroupTreeActivity activity;

	GroupTreeForwardSuccessListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	public void handleForwardSuccess(Message result) {
		activity.showToastRes(R.string.forward_success);
	}

	@Override
	public void onResponse(Object paramObject) {
		// A response of any type other than Message throws ClassCastException at this cast.
		handleForwardSuccess((Message) paramObject);
	}
}
