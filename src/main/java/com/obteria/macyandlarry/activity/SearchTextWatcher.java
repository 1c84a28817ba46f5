package com.obteria.macyandlarry.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact tree by the typed name; the hint comes back when the field is emptied.
 */
class SearchTextWatcher implements TextWatcher {
	final GroupTreeActivity activity;
	private final String hint;

	SearchTextWatcher(GroupTreeActivity activity, String hint) {
		this.activity = activity;
		this.hint = hint;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString();
		if (key.length() == 0) {
			activity.searchEdit.setHint(hint);
		}
		if (activity.treeAdapter != null) {
			activity.treeAdapter.filter(key);
		}
	}
}
