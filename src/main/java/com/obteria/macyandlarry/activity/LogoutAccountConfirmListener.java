/*
 * On a view click, shows a logout confirmation dialog over SettingMoreActivity. OK starts
 * LogoutAccountTask through LogoutAccountOkListener, and cancel does nothing.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class LogoutAccountConfirmListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    LogoutAccountConfirmListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity, 3).setTitle("确定退出帐号？")
                .setPositiveButton(R.string.alert_dialog_ok, new LogoutAccountOkListener(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new LogoutAccountCancelListener(this))
                .create().show();
    }
}
