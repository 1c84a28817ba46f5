/*
 * Consumes every group click by returning true, so the ExpandableListView never expands or
 * collapses a group on tap. The TopicAdapter reference is only stored.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
  final TopicAdapter page;

  GroupClickListener(TopicAdapter page)
  {
    this.page = page;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    return true;
  }
}
