/*
 * A tap on a class row in the contacts list asks ContactsActivity to show that class's members,
 * passing the tapped row's position.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AdapterView;

class ContactsGroupClickListener implements AdapterView.OnItemClickListener {
	final ContactsActivity activity;

	ContactsGroupClickListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showMembers(position);
	}
}
