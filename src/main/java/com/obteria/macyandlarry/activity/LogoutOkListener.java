/*
 * OK-button handler of SettingActivity's logout dialog: it starts a new LogoutTask for the owner's
 * activity, with no parameters.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class LogoutOkListener implements DialogInterface.OnClickListener {
    final LogoutConfirmListener owner;

    LogoutOkListener(LogoutConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new LogoutTask(owner.activity).execute(new Void[0]);
    }
}
