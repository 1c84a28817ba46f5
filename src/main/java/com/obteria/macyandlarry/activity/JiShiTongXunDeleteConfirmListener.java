/*
 * Runs when the delete dialog's confirm button is pressed. It deletes the held message through the
 * activity's messageStore and, if any row was removed, shows a short success toast and refreshes
 * the list.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obteria.macyandlarry.entity.Message;

class JiShiTongXunDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final Message message;
    final JiShiTongXunItemLongClickListener owner;

    JiShiTongXunDeleteConfirmListener(JiShiTongXunItemLongClickListener owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        int result = owner.activity.messageStore.deleteForMessageType(message);
        // A count of zero gives no feedback at all.
        if (result > 0) {
            Toast.makeText(owner.activity, "删除成功", Toast.LENGTH_SHORT).show();
            owner.activity.refreshList();
        }
    }
}
