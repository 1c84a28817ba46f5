package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class StillSendListener implements android.content.DialogInterface.OnClickListener {
    final NoticeSendActivity activity;

    /**
     * The dialog's cancel button, labelled 仍然发送, sends the notice as it is.
     */
    StillSendListener(NoticeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss first, then send.
        dialog.dismiss();
        activity.sendNotice();
    }

}
