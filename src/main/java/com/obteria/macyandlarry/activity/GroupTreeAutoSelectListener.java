/*
 * Dialog button handler that closes the dialog, shows a waiting indicator, has the selection pick
 * recipients automatically and then sends to the groups and users it holds.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.zzvcom.eduxin.hunan.R;

class GroupTreeAutoSelectListener implements DialogInterface.OnClickListener {
	final GroupTreeActivity activity;

	GroupTreeAutoSelectListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgressDialogById(R.string.waiting);
		activity.selectInfo.autoSelect();
		// autoSelect must run before the id lists are built, or the lists reflect the earlier
		// selection.
		activity.sendToGroupsAndUsers(activity.selectInfo.buildGroupIds(), activity.selectInfo.buildUserIds());
	}
}
