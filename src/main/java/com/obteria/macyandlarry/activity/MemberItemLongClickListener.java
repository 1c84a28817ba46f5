/*
 * Checks a long press on a member cell and, if every check passes, shows a confirm dialog that
 * hands the member's user id to RemoveMemberConfirmListener.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.Friend;

/**
 * The creator removes a member (not himself) by a long press, after a confirm.
 */
class MemberItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final GroupProfileChatInfoActivity activity;

	MemberItemLongClickListener(GroupProfileChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Friend friend = activity.members.get(position);
		// The checks are: group and current user known, current user is the creator, the cell is
		// not a placeholder, and it is not the user's own cell; any failure returns false.
		if (friend == null || activity.friendGroup == null || activity.currentUserId == null
				|| !activity.currentUserId.equals(activity.friendGroup.getCreatorId())
				|| "add".equals(friend.getUserId()) || "del".equals(friend.getUserId())
				|| activity.currentUserId.equals(friend.getUserId())) {
			return false;
		}
		activity.showDialogWithLabels("提示", "确定将" + friend.getRealName() + "移出群组?", "确定", "取消",
				new RemoveMemberConfirmListener(activity, friend.getUserId()), null, null);
		// true consumes the press, so no ordinary item click follows it.
		return true;
	}
}
