/*
 * Shows one list of notice receivers, titled from the "type" extra, with rows loaded from the ids
 * in "read_info". onCreate first attaches an empty FriendListAdapter. It then parses the JSON id
 * set with MessageStaticIdsToken and hands it to FriendLoadTask, which works against this
 * activity.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.FriendListAdapter;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * A notice's receivers by state: "read_info" holds their ids (JSON) and "type" the list: 0 all
 * receivers, 1 not read, 2 signed, 3 not signed (as NoticeDetailXiActivity fills them).
 */
public class MessageStatic extends BaseActivity {

	/**
	 * Indexed by the type extra, so the order must stay: all, not read, signed, not signed.
	 */
	private static final String[] TITLES = {"全部接收人", "未读名单", "已签收名单", "未签收名单"};

	FriendDao readDatabase = new FriendDao();
	FriendListAdapter friendAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_message_static);
		ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener(this));

		Bundle extras = getIntent().getExtras();
		// With no extras, or no "type" key, the type is 0. An out-of-range value such as 7 also
		// falls back to index 0 on the next line.
		int type = extras == null ? 0 : extras.getInt("type");
		((TextView) findViewById(R.id.title)).setText(TITLES[type >= 0 && type < TITLES.length ? type : 0]);

		// The list starts empty, so the view has its adapter before the load task fills it.
		friendAdapter = new FriendListAdapter(this, new ArrayList<Friend>());
		((ListView) findViewById(R.id.lv_friends)).setAdapter(friendAdapter);

		// Any exception while parsing or starting the load is caught and printed, and the screen
		// keeps its empty list.
		try {
			Set<String> ids = GsonUtil.fromJson(extras.getString("read_info"), new MessageStaticIdsToken());
			// A null result from the parse starts no task.
			if (ids != null) {
				new FriendLoadTask(this).execute(ids);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
