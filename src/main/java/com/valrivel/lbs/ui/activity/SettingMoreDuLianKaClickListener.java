/*
 * Opens DuLianKaActivity from SettingMoreActivity, passing the activity's user under the "student"
 * extra. A fresh Intent is built on each click.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开 DuLianKaActivity 的点击监听。
 * 归属于: {@link SettingMoreActivity}.
 */
class SettingMoreDuLianKaClickListener implements View.OnClickListener {

    final SettingMoreActivity activity;

    SettingMoreDuLianKaClickListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, DuLianKaActivity.class);
        intent.putExtra("student", this.activity.user);
        this.activity.startActivity(intent);
    }
}
