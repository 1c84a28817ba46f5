/*
 * Holds the button of a member row so recycled rows reuse it without another lookup.
 */
package com.valrivel.lbs.ui.adapter;

import android.widget.Button;

class MemberViewHolder {
    Button headButton;
    final PingAnTongUserAdapter adapter;

	MemberViewHolder(PingAnTongUserAdapter adapter) {
		this.adapter = adapter;
	}
}
