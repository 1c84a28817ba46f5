/*
 * Dialog button handler that dismisses the dialog first and then asks PerformSendActivity to send,
 * whichever button index was pressed.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class ActionDialogListener implements DialogInterface.OnClickListener {
    final PerformSendActivity activity;

    ActionDialogListener(PerformSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.send();
    }
}
