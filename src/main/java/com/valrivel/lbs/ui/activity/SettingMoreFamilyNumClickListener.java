/*
 * Opens FamilyNumActivity from SettingMoreActivity, passing the activity's user under the
 * "student" extra. A fresh Intent is built on each click.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开 FamilyNumActivity 的点击监听。
 * 归属于: {@link SettingMoreActivity}.
 */
class SettingMoreFamilyNumClickListener implements View.OnClickListener {

    final SettingMoreActivity activity;

    SettingMoreFamilyNumClickListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, FamilyNumActivity.class);
        intent.putExtra("student", this.activity.user);
        this.activity.startActivity(intent);
    }
}
