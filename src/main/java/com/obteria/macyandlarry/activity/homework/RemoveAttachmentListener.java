/*
 * Removes the attachment at the captured position from HWSubmitActivity's media adapter, then
 * closes the dialog the click came from.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.view.View;

class RemoveAttachmentListener implements View.OnClickListener {
    final HWSubmitActivity activity;

    private final int position;
    private final Dialog dialog;

    RemoveAttachmentListener(HWSubmitActivity hWSubmitActivity, int i, Dialog dialog2) {
        this.activity = hWSubmitActivity;
        this.position = i;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        // The position is fixed at construction, so it must still match the adapter when the click
        // arrives.
        this.activity.mediaAdapter.remove(this.position);
        this.dialog.dismiss();
    }
}
