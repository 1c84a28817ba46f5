/*
 * Dialog cancel listener that finishes the ZbarActivity it holds, so cancelling the dialog also
 * leaves the scanner screen.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.content.DialogInterface;

class ZbarDialogCancelListener implements DialogInterface.OnCancelListener{

    private final ZbarActivity activity;

    ZbarDialogCancelListener(ZbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
