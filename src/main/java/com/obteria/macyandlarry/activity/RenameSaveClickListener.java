package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.group.GroupRequests;
import com.zzvcom.eduxin.hunan.R;

/**
 * The save button of the rename screen: an empty name is refused here, any other goes to the server.
 */
class RenameSaveClickListener implements View.OnClickListener {
	final RenameGroupActivity activity;

	RenameSaveClickListener(RenameGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String newName = activity.nameEdit.getText().toString().trim();
		if (newName.length() == 0) {
			activity.showShortToast("群组名称不能为空");
			return;
		}
		activity.showProgressDialogById(R.string.waiting);
		GroupRequests.renameGroup(activity, activity.groupId, newName,
				new GroupRenameListener(activity, newName), activity.createErrorListener());
	}
}
