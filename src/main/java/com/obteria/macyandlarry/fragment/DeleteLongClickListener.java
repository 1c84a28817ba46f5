/*
 * Handles long presses on NewestFragment's list by asking for confirmation before a delete.
 * Confirming hands the pressed message to DeleteConfirmListener. The negative button has no
 * listener, so cancelling only closes the dialog.
 */
package com.obteria.macyandlarry.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class DeleteLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageActionListener listener;

    DeleteLongClickListener(MessageActionListener messageActionListener) {
        listener = messageActionListener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getItemAtPosition resolves the position through the list's own adapter, so any header
        // rows are already accounted for.
        Message message = (Message) adapterView.getItemAtPosition(i);
        new AlertDialog.Builder(listener.fragment.activity, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("是否删除该记录？").setNegativeButton("取消", null).setTitle("是否删除该记录？")
                .setPositiveButton(R.string.alert_dialog_ok, new DeleteConfirmListener(this, message))
                .create().show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
