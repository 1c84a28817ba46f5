/*
 * Dialog button listener that finishes the ZbarActivity whichever button was pressed, because the
 * which argument is ignored.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.content.DialogInterface;

class ZbarDialogClickListener implements DialogInterface.OnClickListener{

    private final ZbarActivity activity;

    ZbarDialogClickListener(ZbarActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
