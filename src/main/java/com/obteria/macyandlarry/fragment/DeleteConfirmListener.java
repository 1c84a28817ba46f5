/*
 * Handles the positive button of the delete dialog for NewestFragment's list. It reaches the
 * fragment through the long-click listener and its MessageActionListener. It deletes the message
 * from the database, removes it from the fragment's shared list and refreshes the category. An
 * exception in any of these steps is printed and swallowed, so the dialog closes with no error
 * shown.
 */
package com.obteria.macyandlarry.fragment;

import android.content.DialogInterface;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.Message;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteLongClickListener longClickListener;
    private final Message message;

    DeleteConfirmListener(DeleteLongClickListener deleteLongClickListener, Message message) {
        this.longClickListener = deleteLongClickListener;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The row is deleted by message_id, and the message object is kept for the in-memory
            // removal on the next line.
            this.longClickListener.listener.fragment.messageDao.deleteByMessageId(longClickListener.listener.fragment.activity, message.message_id);
            this.longClickListener.listener.fragment.messages.remove(message);
            KeyboardUtil.refreshCategory(this.longClickListener.listener.fragment.activity, longClickListener.listener.fragment.categoryType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
