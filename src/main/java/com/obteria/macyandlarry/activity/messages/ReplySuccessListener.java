/*
 * Volley success callback for a reply: it hands the returned TopicComment and the Topic captured
 * at construction to BJQActivity.addComment, the same call CommentSuccessListener makes.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;

class ReplySuccessListener implements Response.Listener<TopicComment> {
	final BJQActivity activity;
	private final Topic topic;
	ReplySuccessListener(BJQActivity activity, Topic topic) {
		this.activity = activity;
		this.topic = topic;
	}
	public void handleReply(TopicComment comment) {
		activity.addComment(comment, topic);
		
	}
	@Override
	public void onResponse(TopicComment comment) {
		this.handleReply(comment);

	}
}
