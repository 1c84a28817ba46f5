/*
 * Applies a confirmed comment deletion locally. It removes the comment from topicDatabase and from
 * the topic's children, then calls notifyDataSetChanged on topicAdapter so the list redraws
 * without it.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;

class DeleteCommentSuccessListener implements Response.Listener<BJQCodeMsg> {
	private final TopicComment comment;
	private final Topic topic;
	final DeleteCommentClickListener parent;

	DeleteCommentSuccessListener(DeleteCommentClickListener parent,
			TopicComment comment, Topic topic) {
		this.parent = parent;
		this.comment = comment;
		this.topic = topic;
	}

	public void handleDeleteResult(BJQCodeMsg codeMsg) {
		// A response whose code is not success changes nothing and shows no message.
		if (codeMsg.isSuccess()) {
			parent.activity.topicDatabase.deleteComment(comment);
			topic.removeChild(comment);
			parent.activity.topicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResponse(BJQCodeMsg codeMsg) {
		this.handleDeleteResult(codeMsg);

	}
}
