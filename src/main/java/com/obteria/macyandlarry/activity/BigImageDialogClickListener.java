/*
 * Dialog button handler for the big-image screen. Whichever button is pressed, it asks the owning
 * activity to dismiss its alert dialog; the `which` value is not consulted.
 */
package com.obteria.macyandlarry.activity;

class BigImageDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final com.obteria.macyandlarry.activity.BigImageActivity activity;

    BigImageDialogClickListener(com.obteria.macyandlarry.activity.BigImageActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        activity.dismissAlertDialog();
    }
}
