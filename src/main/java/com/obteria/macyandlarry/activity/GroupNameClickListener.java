package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * The group name row: asks for a new name and renames the group on the server.
 */
class GroupNameClickListener implements View.OnClickListener {
	final GroupProfileChatInfoActivity activity;

	GroupNameClickListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText nameEdit = new EditText(activity);
		nameEdit.setSingleLine(true);
		nameEdit.setText(activity.groupName);
		new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setTitle("修改群组名称")
				.setView(nameEdit)
				.setPositiveButton("确定", new GroupRenameDialogListener(activity, nameEdit))
				.setNegativeButton("取消", null)
				.show();
	}
}
