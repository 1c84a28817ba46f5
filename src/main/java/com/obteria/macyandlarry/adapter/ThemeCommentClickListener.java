/*
 * Forwards a tap on a comment in a ThemeAdapter row to its actionListener, passing the row view
 * and the positions captured at construction; with no listener set, the tap is ignored.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class ThemeCommentClickListener implements View.OnClickListener {
    
	ThemeCommentClickListener(ThemeAdapter adapter, View view, int position, int childPosition) {
		owner = adapter;
		this.view = view;
		this.position = position;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		if (owner.actionListener != null) {
			owner.actionListener.onCommentClick(this.view, position, childPosition);
		}
	}

	final ThemeAdapter owner;
	private final View view;
	private final int position;
	private final int childPosition;
}
