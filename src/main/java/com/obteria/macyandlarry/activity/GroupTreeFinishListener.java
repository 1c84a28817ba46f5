/*
 * Dialog button handler that finishes the group tree activity, whichever button was pressed and
 * whatever the dialog's state.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class GroupTreeFinishListener implements DialogInterface.OnClickListener {
	final GroupTreeActivity activity;

	GroupTreeFinishListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
