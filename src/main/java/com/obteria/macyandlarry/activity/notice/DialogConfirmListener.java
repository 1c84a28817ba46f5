/*
 * A dialog button handler that first dismisses the dialog and then opens NoticeSendActivity's
 * contact picker through openContactSelect.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    final NoticeSendActivity activity;

    DialogConfirmListener(NoticeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openContactSelect();
    }

}
