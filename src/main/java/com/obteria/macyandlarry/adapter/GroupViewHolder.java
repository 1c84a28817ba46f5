/*
 * Caches the title view of a GroupAdapter row so getView skips repeated lookups.
 */
package com.obteria.macyandlarry.adapter;

import android.widget.TextView;

class GroupViewHolder {
	final GroupAdapter adapter;
	TextView title;

	GroupViewHolder(GroupAdapter adapter) {
		this.adapter = adapter;
	}

}
