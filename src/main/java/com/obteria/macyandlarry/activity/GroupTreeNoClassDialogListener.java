/*
 * Button handler for the no-class alert of the node load task. It closes the dialog and finishes
 * the task's activity, printing any exception rather than passing it on.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class GroupTreeNoClassDialogListener implements DialogInterface.OnClickListener {
	final GroupTreeNodeLoadTask owner;

	GroupTreeNoClassDialogListener(GroupTreeNodeLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
			owner.activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
