/*
 * On a view click, shows a logout confirmation dialog over SettingActivity. OK starts LogoutTask
 * through LogoutOkListener, and cancel does nothing.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class LogoutConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("确定退出账号？")
                .setPositiveButton(R.string.alert_dialog_ok, new LogoutOkListener(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new LogoutCancelListener(this))
                .create().show();
    }
}
