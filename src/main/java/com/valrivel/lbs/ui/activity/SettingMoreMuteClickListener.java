/*
 * Opens MuteModeActivity from SettingMoreActivity using the Intent given at construction. Each
 * click adds the current user as the "student" extra and sets the target class. The same Intent is
 * reused, so any extras it already holds are sent every time.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 用传入的 Intent 打开 MuteModeActivity 的点击监听。
 * 归属于: {@link SettingMoreActivity}.
 */
class SettingMoreMuteClickListener implements View.OnClickListener {

    final SettingMoreActivity activity;
    private final Intent intent;

    SettingMoreMuteClickListener(SettingMoreActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.putExtra("student", this.activity.user);
        intent.setClass(this.activity, MuteModeActivity.class);
        this.activity.startActivity(intent);
    }
}
