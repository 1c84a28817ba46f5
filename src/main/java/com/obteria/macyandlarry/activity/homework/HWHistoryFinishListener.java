/*
 * Closes the history screen: any click finishes the HWHistoryActivity given at construction.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

/**
 * 关闭按钮点击
 */
class HWHistoryFinishListener implements View.OnClickListener {
    final HWHistoryActivity activity;

    HWHistoryFinishListener(HWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
