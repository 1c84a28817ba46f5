/*
 * View click handler that closes the dialog passed to its constructor and does nothing else; the
 * clicked view itself is ignored.
 */
package com.obteria.macyandlarry.activity.notice;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ActivitySendActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(ActivitySendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
