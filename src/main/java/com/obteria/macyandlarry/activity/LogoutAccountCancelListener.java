/*
 * Negative-button handler for the logout dialog in SettingMoreActivity; the click body is empty,
 * so the dialog closes and the user stays signed in.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class LogoutAccountCancelListener implements DialogInterface.OnClickListener {
    final LogoutAccountConfirmListener owner;

    LogoutAccountCancelListener(LogoutAccountConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
