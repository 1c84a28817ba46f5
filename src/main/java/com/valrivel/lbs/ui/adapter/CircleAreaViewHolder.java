/*
 * Caches a circle-area row's name and radius text views so recycled rows skip repeated view
 * lookups.
 */
package com.valrivel.lbs.ui.adapter;

import android.widget.TextView;

class CircleAreaViewHolder {
    TextView nameView;
	TextView radiusView;
	final CircleAreaAdapter adapter;

	CircleAreaViewHolder(CircleAreaAdapter adapter) {
		this.adapter = adapter;
	}

}
