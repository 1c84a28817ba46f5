/*
 * Success callback for a member-removal request, built with the removed user's id. It closes the
 * progress dialog and deletes that member's FriendGroup row for the activity's group. It then
 * reloads the group info.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.FriendGroup;

/**
 * The server removed the member: its local row of the group goes too and the grid reloads.
 */
class RemoveMemberListener implements Response.Listener<CodeMessage> {
	final GroupProfileChatInfoActivity activity;
	private final String userId;

	RemoveMemberListener(GroupProfileChatInfoActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onResponse(CodeMessage result) {
		activity.dismissProgressDialog();
		try {
			RuntimeExceptionDao<FriendGroup, Integer> dao = DbHelper.getInstance(activity).getDao(FriendGroup.class);
			DeleteBuilder<FriendGroup, Integer> builder = dao.deleteBuilder();
			// Both g_id and user_id must match, so only this member's row in this group is
			// deleted.
			builder.where().eq("g_id", activity.groupId).and().eq("user_id", userId);
			builder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.loadGroupInfo();
	}
}
