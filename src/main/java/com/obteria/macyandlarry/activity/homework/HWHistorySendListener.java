/*
 * Opens the homework-sending screen on any click, passing message_type 7 and the title 发作业 as
 * intent extras; the clicked view is not used.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Intent;
import android.view.View;

/**
 * 发送按钮点击
 */
class HWHistorySendListener implements View.OnClickListener {
    final HWHistoryActivity activity;

    HWHistorySendListener(HWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HWSendActivity.class);
        intent.putExtra("message_type", 7);
        intent.putExtra("title", "发作业");
        activity.startActivity(intent);
    }
}
