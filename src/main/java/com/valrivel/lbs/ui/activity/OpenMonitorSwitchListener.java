/*
 * Launches the monitor switch screen for the current user, reusing an Intent handed in when the
 * listener is built.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenMonitorSwitchListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    private final Intent intent;

    OpenMonitorSwitchListener(SettingMoreActivity settingmoreactivity, Intent intent) {
        this.activity = settingmoreactivity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // The same Intent is filled on each click, so earlier extras persist and student is
        // overwritten.
        intent.putExtra("student", activity.user);
        intent.setClass(activity, MonitorSwitch.class);
        activity.startActivity(intent);
    }
}
