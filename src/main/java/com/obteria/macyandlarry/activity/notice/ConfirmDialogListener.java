/*
 * Dialog button handler that closes the dialog and then opens contact selection on
 * PerformSendActivity, regardless of which button was pressed.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final PerformSendActivity activity;

    ConfirmDialogListener(PerformSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.selectContacts();
    }
}
