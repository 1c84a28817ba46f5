/*
 * Click handler that just closes the dialog it was built with, whichever view it is attached to.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final HWSendActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(HWSendActivity mainActivity,
                               Dialog dialog) {
        activity = mainActivity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
