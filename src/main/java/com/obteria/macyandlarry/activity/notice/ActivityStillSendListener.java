/*
 * A dialog button handler for ActivitySendActivity: a click ignores which button index was pressed
 * and passes control to doSend, holding no state but the activity.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.DialogInterface;

class ActivityStillSendListener implements DialogInterface.OnClickListener {
    final ActivitySendActivity activity;

    ActivityStillSendListener(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog, then sends the notice immediately.
        dialog.dismiss();
        this.activity.doSend();
    }
}
