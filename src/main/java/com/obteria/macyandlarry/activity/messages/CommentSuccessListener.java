/*
 * Volley success callback for posting a comment: it hands the returned TopicComment, together with
 * the Topic captured at construction, to BJQActivity.addComment, because the callback receives
 * only the comment.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;

class CommentSuccessListener implements Response.Listener<TopicComment> {
	final BJQActivity activity;
	private final Topic topic;
	CommentSuccessListener(BJQActivity activity, Topic topic) {
		this.activity = activity;
		this.topic = topic;
	}
	public void handleComment(TopicComment comment) {
		activity.addComment(comment, topic);
		
	}
	@Override
	public void onResponse(TopicComment comment) {
		this.handleComment(comment);

	}
}
