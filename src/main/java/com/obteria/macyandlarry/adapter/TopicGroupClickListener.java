/*
 * Consumes every group click by returning true, so tapping a topic row never collapses or expands
 * it and the groups TopicAdapter expands stay open.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class TopicGroupClickListener implements ExpandableListView.OnGroupClickListener {
    
	TopicGroupClickListener(TopicAdapter btnSendAddOnClickListener) {
		adapter = btnSendAddOnClickListener;
	}

	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
	final TopicAdapter adapter;
}
