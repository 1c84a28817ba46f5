/*
 * Closes the Dialog captured at construction whenever the view it is attached to is clicked, doing
 * nothing else on HWSubmitActivity.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final HWSubmitActivity activity;

    private final Dialog dialog;

    DialogDismissListener(HWSubmitActivity hWSubmitActivity, Dialog dialog2) {
        this.activity = hWSubmitActivity;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
