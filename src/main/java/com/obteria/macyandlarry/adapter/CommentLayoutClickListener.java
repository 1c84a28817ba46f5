/*
 * Click handler for the voice bar of a comment row; it makes the same comment-click call as
 * CommentClickListener with the whole row view instead of the tapped view, and is skipped while no
 * listener is set.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class CommentLayoutClickListener implements View.OnClickListener {
    private final View view;
    private final int groupPosition;
    private final int childPosition;
    final HomeworkListAdapter owner;

    CommentLayoutClickListener(HomeworkListAdapter owner, View view, int groupPosition, int childPosition) {
        this.owner = owner;
        this.view = view;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null)
            owner.actionListener.onCommentClick(view, groupPosition, childPosition);
    }
}
