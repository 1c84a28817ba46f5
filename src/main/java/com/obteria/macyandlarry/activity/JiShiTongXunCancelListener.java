/*
 * Cancel button handler for the delete dialog. Its body is empty because AlertDialog itself closes
 * the dialog when a button is pressed.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class JiShiTongXunCancelListener implements DialogInterface.OnClickListener {
    final JiShiTongXunItemLongClickListener owner;

    JiShiTongXunCancelListener(JiShiTongXunItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
