/*
 * Dismiss handler that finishes the group tree activity once its alert dialog exists and is no
 * longer showing.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class GroupTreeDismissListener implements DialogInterface.OnDismissListener {
	final GroupTreeActivity activity;

	GroupTreeDismissListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A null alertDialog keeps the activity open.
		if ((activity.alertDialog != null) && (!activity.alertDialog.isShowing()))
			activity.finish();
	}
}
