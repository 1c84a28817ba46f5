/*
 * Opens the full-size image for a tapped attachment-grid cell by handing the captured ForumItem
 * and the tapped position to TopicAdapter.openBigImage.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.AdapterView;

class AttachItemClickListener implements AdapterView.OnItemClickListener
{

	AttachItemClickListener(TopicAdapter topicAdapter, ForumItem forumItem) {
		adapter=topicAdapter;
		attachAdapter=forumItem;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		adapter.openBigImage(attachAdapter, position);
	}
	final TopicAdapter adapter;
	private final  ForumItem attachAdapter;
}
