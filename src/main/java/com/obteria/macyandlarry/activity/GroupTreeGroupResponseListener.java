/*
 * Volley success handler that takes a FriendGroup and routes to it. It hides progress, then either
 * forwards the activity's pending message to the group, opens the group chat with a shared photo,
 * or opens a plain group chat. Last, it finishes the activity through self.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.util.StringUtil2;

class GroupTreeGroupResponseListener implements Response.Listener {
	final GroupTreeActivity activity;

	GroupTreeGroupResponseListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	public void handleGroup(FriendGroup group) {
		activity.dismissProgressDialog();
		Intent intent;
		if (activity.forwardMessage != null) {
			// Types 5 and 11 set audio_path to "5" and then, like 12, use sendAsGroupMessage with
			// only a group id. Any other type uses sendMessageToGroup.
			switch (StringUtil2.toInt((Object) activity.forwardMessage.message_type)) {
			case 5:
			case 11:
				activity.forwardMessage.audio_path = "5";
				activity.sendAsGroupMessage(null, group.getGroupId());
				break;
			case 12:
				activity.sendAsGroupMessage(null, group.getGroupId());
				break;
			default:
				activity.sendMessageToGroup(group.getGroupId());
			}
		} else if (activity.photoShareMessage != null) {
			intent = new Intent(activity, ChatDetailActivity.class);
			intent.putExtra("group_id", group.getGroupId());
			intent.putExtra("photo_share_msg", activity.photoShareMessage);
			activity.startActivity(intent);
		} else {
			intent = new Intent(activity, ChatDetailActivity.class);
			intent.putExtra("group_id", group.getGroupId());
			activity.startActivity(intent);
		}
		activity.self.finish();
	}

	@Override
	public void onResponse(Object paramObject) {
		handleGroup((FriendGroup) paramObject);
	}
}
