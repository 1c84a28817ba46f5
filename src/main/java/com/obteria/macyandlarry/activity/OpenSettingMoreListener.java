/*
 * Click handler that starts SettingMoreActivity on top of SettingActivity, using an explicit
 * intent that carries no extras.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class OpenSettingMoreListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenSettingMoreListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingMoreActivity.class));

    }
}
