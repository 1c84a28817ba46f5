/*
 * Click handler for the button in the sign-in error dialog; it only dismisses the dialog it was
 * given and makes no new request.
 */
package com.obteria.macyandlarry.activity;

import android.app.Dialog;
import android.view.View;

class RetryDialogDismissListener implements View.OnClickListener {
    final SignInErrorListener owner;
    private final Dialog dialog;

    RetryDialogDismissListener(SignInErrorListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
