/*
 * Volley success handler for saving a group's members. After hiding progress, it writes the
 * selected users for groupId to the local database. It then returns the group id with state "true"
 * under result code 1 and finishes the activity.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.obteria.macyandlarry.database.FriendGroupMemberDao;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.valrivel.common.exception.DBError;

class GroupTreeSaveResponseListener implements Response.Listener {
	final GroupTreeActivity activity;
	private final String groupId;
	private final SelectInfo selectInfo;
	private final Response.ErrorListener errorListener;

	GroupTreeSaveResponseListener(GroupTreeActivity activity, String groupId, SelectInfo selectInfo,
			Response.ErrorListener errorListener) {
		this.activity = activity;
		this.groupId = groupId;
		this.selectInfo = selectInfo;
		this.errorListener = errorListener;
	}

	public void handleSaveResult(CodeMessage result) {
		activity.dismissProgressDialog();
		// A null response only hides progress. A DBError from the save goes to the stored error
		// listener, which onErrorResponse accepts because DBError is a VolleyError.
		if (result != null) {
			try {
				new FriendGroupMemberDao().saveMembers(activity.getActivityContext(), this.groupId, this.selectInfo.user_set);
				Intent intent = activity.getIntent();
				intent.putExtra("group_id", this.groupId);
				intent.putExtra("state", "true");
				activity.setResult(1, intent);
				activity.finish();
			} catch (DBError e) {
				e.printStackTrace();
				this.errorListener.onErrorResponse(e);
			}
		}
	}

	@Override
	public void onResponse(Object paramObject) {
		handleSaveResult((CodeMessage) paramObject);
	}
}
