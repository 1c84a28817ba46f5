/*
 * Positive-button handler for the delete confirmation, clearing the whitelist number at the row
 * position captured when the dialog was built.
 */
package com.valrivel.lbs.ui.activity;

import android.content.DialogInterface;

class WhiteListDeleteClickListener implements DialogInterface.OnClickListener {
    final WhiteListItemLongClickListener activity;
    private final int position;

    WhiteListDeleteClickListener(WhiteListItemLongClickListener itemlongclicklistener, int i) {
        this.activity = itemlongclicklistener;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The dialog's own button argument is ignored; the stored position picks the entry.
        activity.activity.clearNumber(position);
    }
}
