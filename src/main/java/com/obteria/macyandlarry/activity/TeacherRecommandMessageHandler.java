/*
 * Handles taps on recommended messages. For a message with a detail, it shows a waiting dialog and
 * fetches the linked resource, first loading and storing the student's friend profile when that
 * friend is not in the local database. A long press installs the listener that offers deletion.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.adapter.listener.MessageCallbackBase;
import com.obteria.macyandlarry.contact.net.AddressBookApi;
import com.obteria.macyandlarry.resource.ResourceApi;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Message.Detail;
import com.zzvcom.eduxin.hunan.R;

/**
 * 消息点击时的响应接口方法。
 * 
 */
class TeacherRecommandMessageHandler extends MessageCallbackBase
{
	final TeacherRecommand activity;

	TeacherRecommandMessageHandler(TeacherRecommand teacherRecommand)
	{
		this.activity = teacherRecommand;
	}

	/**
	 * Each call sets a new listener on the list view, replacing the previous one.
	 */
	private boolean setupLongClickListener()
	{
		activity.listView
				.setOnItemLongClickListener(new MessageLongClickListener(this));
		return true;
	}

	@Override
	public void onMessageClick(Message message)
	{
		ResDescriptionListener resDescriptionListener = null;
		Detail detail = message.getDetail();
		// A message without a detail is ignored, and currentMessage keeps its old value.
		if (detail != null)
		{
			activity.showProgressDialogById(R.string.waiting);
			resDescriptionListener = new ResDescriptionListener(this, detail,
					message);
			// The friend is looked up by the detail's student ID, because its register name is
			// needed for the resource query.
			Friend friend = (new FriendDao()).queryFriend(
					activity.getActivityContext(), detail.getStudentId());
			if (friend == null)
			{
				// 本地没有该好友时，先从网络获取好友信息。
				FriendSaveProcessor saveProcessor = new FriendSaveProcessor(
						this);
				// The profile load stores the friend through FriendSaveProcessor and hands it to
				// FriendFoundListener, which queries the resource for ResDescriptionListener.
				FriendFoundListener friendFoundListener = new FriendFoundListener(
						this, message, detail, resDescriptionListener);
				AddressBookApi.loadFriendProfile(activity.getActivityContext(),
						detail.getStudentId(), friendFoundListener,
						activity.createErrorListener(), saveProcessor);
			}
			else
			{
				ResourceApi.queryResources(activity.getActivityContext(),
						Integer.valueOf(detail.getSourcetype()), detail.getRcode(),
						friend.getRegisterName(), resDescriptionListener,
						activity.createErrorListener());
			}
			// currentMessage is set as soon as a request is issued, before any response arrives.
			activity.currentMessage = message;
		}
	}

	@Override
	public void onMessageLongClick(Message message)
	{
		setupLongClickListener();
	}
}
