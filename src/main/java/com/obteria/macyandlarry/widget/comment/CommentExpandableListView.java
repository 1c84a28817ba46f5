/*
 * Gives the pull-to-refresh base a CommentListView as its inner list, so screens can read row
 * offsets from the refreshable view.
 */
package com.obteria.macyandlarry.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * Pull-to-refresh list of themes and their comments; the list it wraps is a CommentListView.
 */
public class CommentExpandableListView extends PullToRefreshExpandableListView {

    public CommentExpandableListView(Context context) {
        super(context);
    }

    public CommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base calls this to build its inner list; attrs are passed on so list attributes in the
     * XML apply to it.
     */
    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new CommentListView(context, attrs);
    }
}
