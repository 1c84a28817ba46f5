/*
 * Negative-button handler for the delete confirmation dialog; its body is empty, so cancel only
 * dismisses the dialog and the entry stays.
 */
package com.valrivel.lbs.ui.activity;

import android.content.DialogInterface;

class WhiteListCancelClickListener implements DialogInterface.OnClickListener {

    final WhiteListItemLongClickListener activity;

    WhiteListCancelClickListener(WhiteListItemLongClickListener itemlongclicklistener) {
        this.activity = itemlongclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
