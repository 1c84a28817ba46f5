/*
 * Click handler that empties the group tree's search box by setting its text to an empty string.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class GroupTreeClearTextListener implements View.OnClickListener {
	final GroupTreeActivity activity;

	GroupTreeClearTextListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.searchEdit.setText("");
	}
}
