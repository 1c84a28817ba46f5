/*
 * Reports a delete tap to the TopicAdapter's deleteListener, read at click time, with the Topic
 * and group position fixed when the row was bound; the tap is ignored without a listener.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Topic;

class DeleteClickListener implements View.OnClickListener {
    
	DeleteClickListener(TopicAdapter btnSendAddOnClickListener, Topic topic, int position) {
		adapter=btnSendAddOnClickListener;
		this.topic = topic;
		this.position=position;
	}

	public void onClick(View p1) {
		if (adapter.deleteListener != null) {
			adapter.deleteListener.onDelete(topic, position);
		}
	}


	 private final Topic topic;
	final TopicAdapter adapter;
	private final int position;
}
