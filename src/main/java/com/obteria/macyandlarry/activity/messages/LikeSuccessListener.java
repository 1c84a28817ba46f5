/*
 * Volley success callback for liking a topic: it passes the returned TopicLike, along with the
 * Topic captured at construction, to BJQActivity.addLike.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicLike;

class LikeSuccessListener implements Response.Listener<TopicLike> {
	final BJQActivity activity;
	private final Topic topic;
	LikeSuccessListener(BJQActivity activity, Topic topic) {
		this.activity = activity;
		this.topic = topic;
	}
	public void handleLike(TopicLike like) {
		activity.addLike(topic,like);
	}
	@Override
	public void onResponse(TopicLike like) {
		this.handleLike(like);

	}
}
