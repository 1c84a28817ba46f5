package com.obteria.macyandlarry.widget.comment;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Base adapter for theme lists whose children are the theme's comments. Every group stays
 * expanded, so the comments always show under their theme.
 */
public abstract class CommentExpandableAdapter extends BaseExpandableListAdapter {
    private final CommentExpandableListView listView;

    public CommentExpandableAdapter(CommentExpandableListView listView) {
        this.listView = listView;
        // A tap on a theme row must not fold its comments away.
        listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, android.view.View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ExpandableListView list = listView.getRefreshableView();
        for (int i = 0; i < getGroupCount(); i++) {
            list.expandGroup(i);
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
