/*
 * Click handler that opens SMSSettingActivity through SettingMoreActivity's startActivity2 helper,
 * passing only the target class.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class OpenSmsSettingListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenSmsSettingListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity2(SMSSettingActivity.class);
    }
}
