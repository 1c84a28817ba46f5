package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class ActivitySendDialogCancelListener implements DialogInterface.OnClickListener {
    final ActivitySendActivity activity;

    ActivitySendDialogCancelListener(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog, then sends the notice immediately.
        dialog.dismiss();
        this.activity.doSend();
    }
}
