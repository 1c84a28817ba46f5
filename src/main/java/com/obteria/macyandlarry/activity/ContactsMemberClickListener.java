/*
 * A tap on a member row opens FriendProfileActivity for that person, passing the person's user id
 * as "person_id".
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.Friend;

/**
 * A member opens the person's profile.
 */
class ContactsMemberClickListener implements AdapterView.OnItemClickListener {
	final ContactsActivity activity;

	ContactsMemberClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes activity.members directly, so that list must match the rows
		// shown, in the same order.
		Friend friend = activity.members.get(position);
		activity.startActivity(new Intent(activity, FriendProfileActivity.class)
				.putExtra("person_id", friend.getUserId()));
	}
}
