/*
 * Click handler that starts RemindSettingActivity on top of SettingMoreActivity, using an explicit
 * intent that carries no extras.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class OpenRemindSettingListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenRemindSettingListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RemindSettingActivity.class));
    }
}
