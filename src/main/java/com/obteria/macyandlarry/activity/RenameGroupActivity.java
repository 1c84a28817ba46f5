package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.zzvcom.eduxin.hunan.R;

/**
 * 修改群组名称: opened from the group info's name row with extras group_id and group_name. Saving
 * renames the group on the server and returns RESULT_GROUP_NAME_CHANGED with "new_name"; the close
 * button leaves without a name.
 */
public class RenameGroupActivity extends BaseActivity {
	EditText nameEdit;
	String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_rename_group);
		groupId = getIntent().getStringExtra("group_id");
		nameEdit = (EditText) findViewById(R.id.et_group_name);
		nameEdit.setText(getIntent().getStringExtra("group_name"));
		((TextView) findViewById(R.id.title)).setText(R.string.rename_group_title);
		findViewById(R.id.image_btn_left).setVisibility(View.VISIBLE);
		findViewById(R.id.image_btn_left).setOnClickListener(new RenameFinishListener(this));
		findViewById(R.id.btn_right).setOnClickListener(new RenameSaveClickListener(this));
	}
}
