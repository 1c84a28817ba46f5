/*
 * Positive-button handler that deletes one message: first from storage through the activity's DAO,
 * then from the in-memory list, and then it refreshes the adapter so the row disappears.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.obteria.macyandlarry.entity.Message;

class DeleteMessageListener implements DialogInterface.OnClickListener {
    private final Message message;
    final NoticeLogItemLongClickListener owner;

    DeleteMessageListener(NoticeLogItemLongClickListener owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The database delete runs first, so if it throws, the list and adapter stay unchanged and
        // the error is only printed.
        try {
            owner.activity.messageDao.deleteByMessageId(owner.activity.getActivityContext(), this.message.message_id);
            owner.activity.messages.remove(this.message);
            owner.activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
