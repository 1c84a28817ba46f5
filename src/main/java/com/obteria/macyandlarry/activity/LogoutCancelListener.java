/*
 * Negative-button handler for the logout dialog in SettingActivity; the click body is empty, so
 * the dialog closes and the user stays signed in.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final LogoutConfirmListener owner;

    LogoutCancelListener(LogoutConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
