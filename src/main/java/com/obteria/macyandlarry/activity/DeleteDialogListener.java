/*
 * Confirm button of a delete dialog. It removes one message from the database, the activity's list
 * and the adapter, then closes the dialog.
 */
package com.obteria.macyandlarry.activity;

import android.app.Dialog;
import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class DeleteDialogListener implements View.OnClickListener {
	final NoticesActivity activity;
	private final Message message;
	private final Dialog dialog;

	DeleteDialogListener(NoticesActivity paramAlertDialog1, Message paramMessage,
			Dialog alertDialog) {
		this.activity = paramAlertDialog1;
		this.message = paramMessage;
		this.dialog = alertDialog;
	}

	/**
	 * The database row is matched by both message id and sender id. The in-memory list changes
	 * after that, so the screen follows the database.
	 */
	private void deleteMessage(Message paramMessage) {
		this.activity.receiverDb.deleteByMessageIdAndSender(
				this.activity.getActivityContext(), paramMessage.message_id,
				paramMessage.sender_id);
		this.activity.messages.remove(paramMessage);
		// Without this call, the list view would keep drawing the removed row.
		this.activity.messageAdapter.notifyDataSetChanged();
	}

	public void onClick(View paramView) {
		deleteMessage(this.message);
		this.dialog.dismiss();
	}
}
