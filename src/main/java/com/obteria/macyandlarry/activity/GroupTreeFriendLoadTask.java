/*
 * Looks up one friend by user id in the background, then routes to that friend on the UI thread.
 * loadFriend reads the friend through FriendDao and records any exception in error instead of
 * throwing. openChat hides progress. When a friend was found, it forwards the activity's pending
 * message, or opens the chat screen with a shared photo, or opens a plain chat, and then finishes
 * the activity. A null friend only hides progress.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;

import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.async.FixedAsyncTask;

public class GroupTreeFriendLoadTask extends FixedAsyncTask<Void, Void, Object> {
	final GroupTreeActivity activity;
	/**
	 * Set only when the lookup throws, in which case the task yields null.
	 */
	private Exception error = null;
	private String userId;

	public GroupTreeFriendLoadTask(GroupTreeActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	protected void onPreExecute() {
	}

	protected Friend loadFriend(Void... v) {
		Friend friend = null;
		try {
			friend = new FriendDao().getFriend(activity, this.userId);
		} catch (Exception e) {
			this.error = e;
			e.printStackTrace();
		}
		return friend;
	}

	protected void openChat(Friend friend) {
		Intent intent = null;
		try {
			activity.dismissProgressDialog();
			if (friend != null) {
				int type;
				if (this.activity.forwardMessage != null) {
					// Types 5 and 12 go through sendAsGroupMessage with only a receiver id, and
					// type 5 first sets audio_path to "5". Every other type uses
					// sendMessageToUser.
					type = StringUtil2.toInt((Object) this.activity.forwardMessage.message_type);
					switch (type) {
					case 5:
						this.activity.forwardMessage.audio_path = "5";
						this.activity.sendAsGroupMessage(friend.getUserId(), null);
						break;
					case 12:
						this.activity.sendAsGroupMessage(friend.getUserId(), null);
						break;
					default:
						this.activity.sendMessageToUser(friend.getUserId());
					}
				} else if (this.activity.photoShareMessage != null) {
					intent = new Intent(this.activity, ChatDetailActivity.class);
					intent.putExtra("receiver_id", friend.getUserId());
					intent.putExtra("photo_share_msg", this.activity.photoShareMessage);
					this.activity.startActivity(intent);
				} else {
					intent = new Intent(this.activity, ChatDetailActivity.class).putExtra("receiver_id",
							friend.getUserId());
					this.activity.startActivity(intent);
				}
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Void... objArr) {
		return loadFriend(objArr);
	}

	@Override
	protected void onPostExecute(Object obj) {
		openChat((Friend) obj);
	}
}
