/*
 * Click handler that closes the dialog it was built with. The dialog reference is fixed at
 * construction, so each dialog needs its own instance.
 */
package com.obteria.macyandlarry.activity;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private final android.app.Dialog dialog;

    DismissDialogClickListener(com.obteria.macyandlarry.activity.SendNoticeActivity activity, android.app.Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @java.lang.Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
