package com.obteria.macyandlarry.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * The list inside CommentExpandableListView. It tells where a tapped row ends, so a screen can
 * scroll that row above the comment box once the keyboard is up.
 */
public class CommentListView extends ExpandableListView {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bottom of the group row in this list's coordinates, or 0 when the row is not on screen.
     */
    public int getGroupOffset(View view, int groupPosition) {
        return getRowBottom(view, getPackedPositionForGroup(groupPosition));
    }

    /**
     * Bottom of the comment row in this list's coordinates, or 0 when the row is not on screen.
     */
    public int getChildOffset(View view, int groupPosition, int childPosition) {
        return getRowBottom(view, getPackedPositionForChild(groupPosition, childPosition));
    }

    private int getRowBottom(View view, long packedPosition) {
        if (view != null && view.getParent() == this) {
            return view.getBottom();
        }
        // The tapped view is not one of this list's rows: use the row shown at that position.
        int flatPosition = getFlatListPosition(packedPosition);
        View row = getChildAt(flatPosition - getFirstVisiblePosition());
        return row != null ? row.getBottom() : 0;
    }
}
