/*
 * Dialog button handler that dismisses the dialog, then calls openGroupTree on
 * ActivitySendActivity; the pressed button index is not checked.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final ActivitySendActivity activity;

    DialogOkListener(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.openGroupTree();
    }
}
