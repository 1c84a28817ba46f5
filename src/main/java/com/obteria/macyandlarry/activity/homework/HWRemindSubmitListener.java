/*
 * Passes every click to remindStudents on the HWRemindActivity given at construction; the clicked
 * view is ignored.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

/**
 * 提交按钮点击
 */
class HWRemindSubmitListener implements View.OnClickListener {
    final HWRemindActivity activity;

    HWRemindSubmitListener(HWRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.remindStudents();
    }
}
