/*
 * Dialog button handler whose click does nothing, so the dialog just closes; it keeps a reference
 * to its owning long-click listener.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final NoticeLogItemLongClickListener owner;

    CancelDeleteListener(NoticeLogItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
