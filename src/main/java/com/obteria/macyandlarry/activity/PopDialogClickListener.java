/*
 * Click listener for PopDialog. It asks the shared ActivityRegistry to finish all its activities,
 * using the dialog's context.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.activity.base.ActivityRegistry;

class PopDialogClickListener implements View.OnClickListener {
	final PopDialog dialog;

	PopDialogClickListener(PopDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		ActivityRegistry.getInstance().finishAllActivities(this.dialog.getActivityContext());
	}
}
