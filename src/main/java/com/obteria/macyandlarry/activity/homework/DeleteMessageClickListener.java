/*
 * Deletes one message once the user confirms in a dialog. The stored row is removed by message and
 * sender id, and a tab-tip broadcast is sent. HomeWorkActivity's in-memory list and adapter are
 * then refreshed before the dialog closes.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class DeleteMessageClickListener implements View.OnClickListener {
    final HomeWorkActivity activity;

    private final Message message;
    private final Dialog dialog;

    DeleteMessageClickListener(HomeWorkActivity homeWorkActivity, Message message2, Dialog dialog2) {
        this.activity = homeWorkActivity;
        this.message = message2;
        this.dialog = dialog2;
    }

    private void deleteMessage(Message message) {
        this.activity.messageDao.deleteByMessageIdAndSender(this.activity.getActivityContext(), message.message_id, message.sender_id);
        Intent intent = new Intent("showtabtip");
        intent.putExtra("info", "main_tab_chat");
        // Broadcasts the "showtabtip" action with info "main_tab_chat" for any registered
        // receiver.
        this.activity.sendBroadcast(intent);
        this.activity.messages.remove(message);
        // The adapter is reattached to the list view and then given the list, which no longer
        // holds the deleted message.
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.adapter.setList(this.activity.messages);
    }

    public void onClick(View view) {
        deleteMessage(this.message);
        this.dialog.dismiss();
    }
}
