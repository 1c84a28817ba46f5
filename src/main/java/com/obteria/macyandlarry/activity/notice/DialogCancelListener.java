package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final NoticeSendActivity activity;

    /**
     * Cancel sends the notice as it is.
     */
    DialogCancelListener(NoticeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss first, then send.
        dialog.dismiss();
        activity.sendNotice();
    }

}
