/*
 * Forwards a click to the owning ThemeAdapter's actionListener as a release for the MessageTheme
 * captured at construction, and ignores the click while that listener is null.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;

class LeaveClickListener implements View.OnClickListener {
    
	LeaveClickListener(ThemeAdapter adapter, MessageTheme theme) {
		owner = adapter;
		this.theme = theme;
	}

	public void onClick(View v) {
		if (owner.actionListener != null) {
			owner.actionListener.onReleaseClick(this.theme);
		}
	}

	final ThemeAdapter owner;
	private final MessageTheme theme;
}
