/*
 * Binds one ForumItem to an AdapterView. A click on any entry asks TopicAdapter.openBigImage to
 * show that item at the clicked position.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener3 implements AdapterView.OnItemClickListener
{
  final TopicAdapter owner;
  private final ForumItem item;

  ItemClickListener3(TopicAdapter page, ForumItem forumItem)
  {
    this.owner = page;
    this.item = forumItem;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.owner.openBigImage(this.item, position);
  }
}
