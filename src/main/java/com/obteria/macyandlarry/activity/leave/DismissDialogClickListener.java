/*
 * Click handler that dismisses the dialog passed in at construction and does nothing else, leaving
 * the activity's state untouched.
 */
package com.obteria.macyandlarry.activity.leave;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final LeavePublishActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(LeavePublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
