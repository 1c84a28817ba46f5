/*
 * Confirm handler that removes the attachment at the index fixed when the dialog was built, then
 * closes the dialog.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.view.View;

/**
 * 确定删除
 */
class RemoveAttachClickListener implements View.OnClickListener {
    final HWSendActivity activity;
    private final int index;
    private final Dialog dialog;

    RemoveAttachClickListener(HWSendActivity mainActivity, int index, Dialog dialog) {
        activity = mainActivity;
        this.index = index;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The index is the position captured at construction, not looked up again at click time.
        activity.attachmentAdapter.remove(index);
        dialog.dismiss();
    }
}
