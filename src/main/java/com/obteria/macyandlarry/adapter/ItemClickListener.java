/*
 * Forwards a button click to the action listener with the pressed view, the row view and the group
 * position. The child position is -1, and the data is the theme or attachment the button was bound
 * with.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    private final View view;
    private final int groupPosition;
    private final Object data;
    final HomeworkListAdapter owner;

    ItemClickListener(HomeworkListAdapter owner, View view, int groupPosition, Object data) {
        this.owner = owner;
        this.view = view;
        this.groupPosition = groupPosition;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        owner.actionListener.onActionClick(v, view, groupPosition, -1, data);
    }
}
