/*
 * A view click handler whose only action is to dismiss the Dialog passed to its constructor,
 * whichever view was clicked.
 */
package com.obteria.macyandlarry.activity.notice;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final NoticeSendActivity activity;
    
    private final Dialog dialog;

    DismissDialogListener(NoticeSendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
