/*
 * Dialog button handler that hides the progress and the dialog, then clears showSelectAll so that
 * toggleSelectAll runs with the flag already false.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class GroupTreeCancelListener implements DialogInterface.OnClickListener {
	final GroupTreeActivity activity;

	GroupTreeCancelListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissProgressDialog();
		dialog.dismiss();
		activity.showSelectAll = false;
		activity.toggleSelectAll();
	}
}
