/*
 * Handles the confirm button of the reminder dialog by closing the dialog, then asking the
 * activity's presenter to send a reminder for its messageTheme.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.DialogInterface;

/**
 * 发送提醒确定
 */
class HWRemindConfirmListener implements DialogInterface.OnClickListener {
    final HWRemindActivity activity;

    HWRemindConfirmListener(HWRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.presenter.sendRemind(activity.messageTheme);
    }
}
