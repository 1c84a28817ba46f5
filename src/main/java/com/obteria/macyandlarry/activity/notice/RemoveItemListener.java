/*
 * A click handler that removes the item at the index captured at construction from
 * NoticeSendActivity's attachAdapter, then dismisses the dialog it was given.
 */
package com.obteria.macyandlarry.activity.notice;

import android.app.Dialog;
import android.view.View;

class RemoveItemListener implements View.OnClickListener {
    final NoticeSendActivity activity;

    private final int index;

    private final Dialog dialog;

    RemoveItemListener(NoticeSendActivity activity, int index, Dialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.attachAdapter.remove(index);
        dialog.dismiss();
    }
}
