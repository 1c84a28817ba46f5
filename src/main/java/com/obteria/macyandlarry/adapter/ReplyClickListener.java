/*
 * Forwards a click to the owning ThemeAdapter's actionListener as a reply, passing the view given
 * at construction rather than the clicked one, plus the captured position and theme.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;

class ReplyClickListener implements View.OnClickListener {
    
	ReplyClickListener(ThemeAdapter adapter, View view, int position, MessageTheme theme) {
		owner = adapter;
		this.view = view;
		this.position = position;
		this.theme = theme;
	}

	public void onClick(View v) {
		if (owner.actionListener != null) {
			owner.actionListener.onReplyClick(this.view, position, theme);
		}
	}

	final ThemeAdapter owner;
	private final View view;
	private final int position;
	private final MessageTheme theme;
}
