/*
 * Negative-button handler for the delete-online-favourite dialog. It takes no action, so pressing
 * cancel only closes the dialog through AlertDialog's default dismissal.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class CancelOnlineDialogListener implements DialogInterface.OnClickListener {

    final FavoriteItemLongClickListener owner;// 外部类的实例

    CancelOnlineDialogListener(FavoriteItemLongClickListener favoriteItemLongClickListener) {
        this.owner = favoriteItemLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
