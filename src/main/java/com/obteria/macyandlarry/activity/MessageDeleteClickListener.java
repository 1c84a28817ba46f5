/*
 * Deletes a message after the user confirms in the long-press dialog: the row is removed from the
 * database, then from the screen's message list, and the list view is refreshed.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.obteria.macyandlarry.entity.Message;

class MessageDeleteClickListener implements android.content.DialogInterface.OnClickListener
{
	final MessageLongClickListener listener;
	private final Message message;
	
	MessageDeleteClickListener(
			MessageLongClickListener messageLongClickListener, Message message)
	{
		this.listener = messageLongClickListener;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			listener.handler.activity.messageDao.deleteByMessageId(listener.handler.activity, message.message_id);
			
			// The in-memory removal runs only after the database delete returns; if the delete
			// throws, the list and the view stay as they were.
			listener.handler.activity.messages.remove(message);
			
			listener.handler.activity.adapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
