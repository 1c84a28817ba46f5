package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * Back from a class's members to the list of classes.
 */
class ContactsBackClickListener implements View.OnClickListener {
	final ContactsActivity activity;

	ContactsBackClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGroups();
	}
}
