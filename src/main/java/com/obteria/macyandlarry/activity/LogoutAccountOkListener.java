/*
 * OK-button handler of the logout dialog: it starts a new LogoutAccountTask for the owner's
 * SettingMoreActivity, with no parameters.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class LogoutAccountOkListener implements DialogInterface.OnClickListener {
    final LogoutAccountConfirmListener owner;

    LogoutAccountOkListener(LogoutAccountConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new LogoutAccountTask(owner.activity).execute(new Void[0]);
    }
}
