/*
 * Click handler that starts WoDeBanJiActivity on top of SettingActivity, using an explicit intent
 * with no extras.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class OpenClassListListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenClassListListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WoDeBanJiActivity.class));
    }
}
