/*
 * Dialog confirm handler that dismisses the dialog, shows a waiting indicator and then picks the
 * activity's next step from its message type.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.obteria.macyandlarry.util.StringUtil2;
import com.zzvcom.eduxin.hunan.R;

class GroupTreeConfirmListener implements DialogInterface.OnClickListener {
	final GroupTreeActivity activity;

	GroupTreeConfirmListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgressDialogById(R.string.waiting);
		// Types 7 and 19 reach finishWithSelection. Type 9 sends to the selection, and 10 sends to
		// the selected users of the current group. Any other type leaves the waiting indicator
		// showing and does nothing more here.
		switch (StringUtil2.toInt((Object) Integer.valueOf(activity.messageType))) {
		case 7:
		case 19:
			activity.finishWithSelection();
			// falls through
		case 6:
			activity.finishWithSelection();
			break;
		case 9:
			activity.sendToSelection();
			break;
		case 10:
			activity.sendToSelectedUsers(activity.groupId, activity.selectInfo);
			break;
		default:
			break;
		}
	}
}
