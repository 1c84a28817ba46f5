/*
 * The confirm button of the dissolve-or-quit dialog closes the dialog first, then asks the group
 * info screen to delete or leave the group.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class ExitGroupConfirmListener implements DialogInterface.OnClickListener {
	final GroupProfileChatInfoActivity activity;

	ExitGroupConfirmListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteOrExitGroup();
	}
}
