/*
 * Continues opening a recommended message once the sender's friend profile has been loaded from
 * the network: the friend's register name is used to query the message's resource, and the result
 * goes to the listener the caller supplied.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.resource.ResourceApi;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Message.Detail;

class FriendFoundListener implements Listener<Friend>
{
	final TeacherRecommandMessageHandler handler;
	private final Message message;
	private final Detail detail;
	private final Listener listener;

	FriendFoundListener(TeacherRecommandMessageHandler teacherRecommandMessageHandler,
			Message message, Detail detail, Listener delegate)
	{
		this.handler = teacherRecommandMessageHandler;
		this.message = message;
		this.detail = detail;
		this.listener = delegate;
	}

	@Override
	public void onResponse(Friend friend)
	{
		// The resource type here comes from the message's sender type, not from the detail's
		// source type used when the friend is already stored locally.
		ResourceApi.queryResources(handler.activity.getActivityContext(),
				message.getSender_type(), detail.getRcode(), friend.getRegisterName(), listener,
				handler.activity.createErrorListener());
	}
}
