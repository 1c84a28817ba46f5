/*
 * Opens the offline map screen from the settings page on click.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenOfflineMapListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenOfflineMapListener(SettingMoreActivity settingmoreactivity) {
        this.activity = settingmoreactivity;
    }

    @Override
    public void onClick(View view) {
        // No extras and no request code are used, so nothing comes back to the settings screen.
        activity.startActivity(new Intent(activity, OfflineMap.class));
    }
}
