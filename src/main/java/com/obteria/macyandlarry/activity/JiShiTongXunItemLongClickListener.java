/*
 * Long-press handler for ChatListForJiShiTongXunActivity's list. For message types that
 * MessageTypes does not report as visible, it asks for confirmation before deleting the record
 * through JiShiTongXunDeleteConfirmListener.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

@SuppressWarnings("rawtypes")
class JiShiTongXunItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatListForJiShiTongXunActivity activity;

    JiShiTongXunItemLongClickListener(ChatListForJiShiTongXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        final Message message = (Message) parent.getItemAtPosition(position);
        int message_type = message.message_type;

        // Visible types get no dialog, so a long press on them does nothing.
        if (new MessageTypes().isVisibleType(message_type) == false) {
            new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("是否删除该记录？")
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new JiShiTongXunDeleteConfirmListener(this, message)
                    )
                    .setNegativeButton(R.string.alert_dialog_cancel,
                            new JiShiTongXunCancelListener(this)
                    ).create().show();
        }

        // Returning true consumes the long press in every case, so the item click listener does
        // not also fire.
        return true;
    }
}
