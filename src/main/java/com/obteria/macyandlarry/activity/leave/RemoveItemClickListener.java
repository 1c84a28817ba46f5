/*
 * Removes the attachment at the position captured when the dialog was built, then closes that
 * dialog; the position is fixed, so it must still be valid at click time.
 */
package com.obteria.macyandlarry.activity.leave;

import android.app.Dialog;
import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final LeavePublishActivity activity;
    private final int position;
    private final Dialog dialog;

    RemoveItemClickListener(LeavePublishActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.mediaAdapter.remove(position);
        dialog.dismiss();
    }
}
