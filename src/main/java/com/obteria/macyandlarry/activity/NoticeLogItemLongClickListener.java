package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

/**
 * Long-press handler for the sent-notices log that asks the user, through an OK/Cancel dialog, to
 * confirm deleting the pressed record.
 */
class NoticeLogItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final com.obteria.macyandlarry.activity.SendNoticesLogActivity activity;

    NoticeLogItemLongClickListener(com.obteria.macyandlarry.activity.SendNoticesLogActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        com.obteria.macyandlarry.entity.Message message = (com.obteria.macyandlarry.entity.Message) parent.getItemAtPosition(position);
        // The OK listener receives this handler and the message, so the record to delete is fixed
        // at the moment of the long press.
        new android.app.AlertDialog.Builder(activity)
                .setTitle("是否删除该记录？")
                .setPositiveButton(R.string.alert_dialog_ok, new com.obteria.macyandlarry.activity.DeleteMessageListener(this, message))
                .setNegativeButton(R.string.alert_dialog_cancel, new com.obteria.macyandlarry.activity.CancelDeleteListener(this)).create()
                .show();
        // Returning true marks the long click as consumed, so the list does not also deliver a
        // normal item click.
        return true;
    }
}
