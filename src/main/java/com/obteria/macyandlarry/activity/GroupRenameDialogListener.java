package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obteria.macyandlarry.group.GroupRequests;
import com.zzvcom.eduxin.hunan.R;

class GroupRenameDialogListener implements DialogInterface.OnClickListener {
	final GroupProfileChatInfoActivity activity;
	private final EditText nameEdit;

	GroupRenameDialogListener(GroupProfileChatInfoActivity activity, EditText nameEdit) {
		this.activity = activity;
		this.nameEdit = nameEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String newName = nameEdit.getText().toString().trim();
		if (newName.length() == 0) {
			activity.showShortToast("群组名称不能为空");
			return;
		}
		activity.showProgressDialogById(R.string.waiting);
		GroupRequests.renameGroup(activity, activity.groupId, newName,
				new GroupRenameListener(activity, newName), activity.createErrorListener());
	}
}
