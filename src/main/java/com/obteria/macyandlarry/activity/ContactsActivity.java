/*
 * Reads every t_groupFriend row, drops chat groups that are not saved, and groups the rows by
 * group id in first-seen order. From these it builds groupIds and groups, two lists that share
 * indices with the list positions. Choosing a group swaps the group list for its members, looked
 * up through FriendDao. The back button or the back key swaps them back, and the groups are
 * rebuilt on each resume.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.adapter.FriendListAdapter;
import com.obteria.macyandlarry.adapter.GroupAdapter;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupMemberDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录 (the contacts tab): the classes, and the groups saved to the address book, from the local
 * tables; a tap shows the members, and a member opens the person's profile.
 */
public class ContactsActivity extends BaseActivity {

	/** Group type of a chat group (群组); it shows only when saved to the address book. */
	private static final String CHAT_GROUP_TYPE = "CG";

	ListView groupListView;
	ListView memberListView;
	ImageButton backButton;
	/**
	 * groupIds and groups must keep the same length and order, because a tapped position indexes
	 * both.
	 */
	final List<String> groupIds = new ArrayList<String>();
	final Group<Group> groups = new Group<Group>();
	/**
	 * Shared with memberAdapter, so it is cleared and refilled in place rather than replaced.
	 */
	final List<Friend> members = new ArrayList<Friend>();
	/**
	 * A LinkedHashMap keeps the order in which group ids first appear, so the groups show in table
	 * order.
	 */
	private Map<String, List<FriendGroup>> rowsByGroup = new LinkedHashMap<String, List<FriendGroup>>();
	private GroupAdapter groupAdapter;
	FriendListAdapter memberAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_contacts);
		((TextView) findViewById(R.id.title)).setText(R.string.main_tab_contacts);
		backButton = (ImageButton) findViewById(R.id.image_btn_left);
		backButton.setOnClickListener(new ContactsBackClickListener(this));
		groupListView = (ListView) findViewById(R.id.lv_groups);
		memberListView = (ListView) findViewById(R.id.lv_members);
		groupAdapter = new GroupAdapter(this, groups);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemClickListener(new ContactsGroupClickListener(this));
		memberAdapter = new FriendListAdapter(this, members);
		memberListView.setAdapter(memberAdapter);
		memberListView.setOnItemClickListener(new ContactsMemberClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the groups on each return to the screen. An open member list stays open and is
		// not refreshed.
		loadGroups();
	}

	/**
	 * One entry per group id, in table order, from the member rows of t_groupFriend.
	 */
	void loadGroups() {
		List<FriendGroup> rows = new FriendGroupMemberDao().toFriendGroups(
				DbHelper.getInstance(this).sqlQueryObjectList("select * from t_groupFriend"));
		rowsByGroup.clear();
		for (FriendGroup row : rows) {
			// A "CG" row with save "0", or with no save value, is skipped. Rows of other types are
			// kept whatever save holds.
			if (CHAT_GROUP_TYPE.equals(row.getUserType()) && !"1".equals(row.getSave())) {
				continue;
			}
			List<FriendGroup> list = rowsByGroup.get(row.getGroupId());
			if (list == null) {
				list = new ArrayList<FriendGroup>();
				rowsByGroup.put(row.getGroupId(), list);
			}
			list.add(row);
		}
		groupIds.clear();
		groups.clear();
		for (Map.Entry<String, List<FriendGroup>> entry : rowsByGroup.entrySet()) {
			Group group = new Group();
			// The name comes from the group's first row; names on its other rows are ignored.
			group.setGROUPNAME(entry.getValue().get(0).getGroupName());
			groupIds.add(entry.getKey());
			groups.add(group);
		}
		groupAdapter.notifyDataSetChanged();
	}

	void showMembers(int position) {
		FriendDao friendDao = new FriendDao();
		members.clear();
		// The position must come from the current load. Members missing from the friend table are
		// skipped, so fewer members than rows may show.
		for (FriendGroup row : rowsByGroup.get(groupIds.get(position))) {
			Friend friend = friendDao.getFriend(this, row.getUserId());
			if (friend != null) {
				members.add(friend);
			}
		}
		memberAdapter.notifyDataSetChanged();
		((TextView) findViewById(R.id.title)).setText(groups.get(position).getGROUPNAME());
		groupListView.setVisibility(View.GONE);
		memberListView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}

	void showGroups() {
		((TextView) findViewById(R.id.title)).setText(R.string.main_tab_contacts);
		memberListView.setVisibility(View.GONE);
		groupListView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the members are shown, back returns to the groups instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && memberListView.getVisibility() == View.VISIBLE) {
			showGroups();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
