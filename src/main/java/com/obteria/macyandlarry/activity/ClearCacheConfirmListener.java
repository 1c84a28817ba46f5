/*
 * On a view click, builds and shows a confirmation dialog over SettingActivity. Its OK button
 * clears the image loader's disk cache through ClearCacheOkListener, and its cancel button does
 * nothing.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class ClearCacheConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearCacheConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both button listeners receive this instance, so they reach the activity through its
        // activity field rather than holding the activity themselves.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("要清除图片和声音文件吗？")
                .setPositiveButton(R.string.alert_dialog_ok, new ClearCacheOkListener(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new ClearCacheCancelListener(this))
                .create().show();
    }
}
