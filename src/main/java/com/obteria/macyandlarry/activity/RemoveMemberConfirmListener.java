/*
 * Positive-button handler of the removal dialog shown by MemberItemLongClickListener. It closes
 * the dialog, then asks the activity to remove the user id it was built with.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class RemoveMemberConfirmListener implements DialogInterface.OnClickListener {
	final GroupProfileChatInfoActivity activity;
	private final String userId;

	RemoveMemberConfirmListener(GroupProfileChatInfoActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.removeMember(userId);
	}
}
