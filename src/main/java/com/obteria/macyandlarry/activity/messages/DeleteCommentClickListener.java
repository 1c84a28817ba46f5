/*
 * Confirm-button handler of a delete-comment dialog. It calls TopicApi.deleteComment with the
 * topic id and the comment, sending success to a DeleteCommentSuccessListener and failures to the
 * activity's errorListener. The dialog closes at once instead of waiting for the response.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;

class DeleteCommentClickListener implements DialogInterface.OnClickListener {
	final BJQActivity activity;
	private final TopicComment comment;
	private final Topic topic;

	DeleteCommentClickListener(BJQActivity activity, TopicComment comment,
			Topic topic) {
		this.activity = activity;
		this.comment = comment;
		this.topic = topic;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The success listener keeps this object so it can reach the activity, and keeps the
		// comment and topic to remove later.
		Response.Listener<BJQCodeMsg> listener = new DeleteCommentSuccessListener(this, comment,
				topic);
		TopicComment commentRequest = new TopicComment();
		commentRequest.pid = comment.pid;
		commentRequest.id = comment.id;
		commentRequest.username = comment.username;
		TopicApi.deleteComment(activity
				.getActivityContext(), topic.id, comment,
				listener, activity.errorListener);
		dialog.dismiss();
	}
}
