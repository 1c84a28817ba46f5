/*
 * Routes a tap on a member grid cell by the user id of the Friend at that position. The
 * placeholder ids "add" and "del" act as buttons, and any other id opens that person's profile. It
 * reads the members list and groupId of the GroupProfileChatInfoActivity it was built with.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.Friend;

/**
 * A member tile opens the person; "add" picks people to add (GroupTreeActivity, type 10, result
 * RESULT_GROUP_MEMBERS_CHANGED); "del" tells how to remove one.
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final GroupProfileChatInfoActivity activity;

	MemberItemClickListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.members directly, so that list must match the adapter's rows;
		// a null entry does nothing.
		Friend friend = activity.members.get(position);
		if (friend == null) {
			return;
		}
		if ("add".equals(friend.getUserId())) {
			Intent intent = new Intent(activity, GroupTreeActivity.class);
			intent.putExtra("message_type", 10);
			intent.putExtra("groupId", activity.groupId);
			// The request code is RESULT_GROUP_MEMBERS_CHANGED, so the activity's result handler
			// sees the picker come back under that code.
			activity.startActivityForResult(intent, GroupProfileChatInfoActivity.RESULT_GROUP_MEMBERS_CHANGED);
		} else if ("del".equals(friend.getUserId())) {
			// Only a hint; the removal itself is the long press handled by
			// MemberItemLongClickListener.
			activity.showShortToast("长按成员头像即可将其移出群组");
		} else {
			Intent intent = new Intent(activity, FriendProfileActivity.class);
			intent.putExtra("person_id", friend.getUserId());
			activity.startActivity(intent);
		}
	}
}
