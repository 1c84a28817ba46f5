/*
 * Closes the reminder screen: any click finishes the HWRemindActivity given at construction.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

/**
 * 关闭按钮
 */
class HWRemindFinishListener implements View.OnClickListener {
    final HWRemindActivity activity;

    HWRemindFinishListener(HWRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
