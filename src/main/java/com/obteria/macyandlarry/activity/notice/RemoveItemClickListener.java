/*
 * Click handler that removes the attachment at a position fixed at construction, then closes the
 * dialog it belongs to.
 */
package com.obteria.macyandlarry.activity.notice;

import android.app.Dialog;
import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final ActivitySendActivity activity;
    private final Dialog dialog;
    private final int position;

    RemoveItemClickListener(ActivitySendActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The position is not read again, so it must still match the adapter at click time.
        this.activity.attachAdapter.remove(this.position);
        this.dialog.dismiss();
    }
}
