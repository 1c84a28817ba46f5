/*
 * Opens the scan screen from the settings page on each click, putting the fixed value huanji under
 * the comefrom extra.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valrivel.register.activity.ScanActivity;

class OpenScanListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenScanListener(SettingMoreActivity settingmoreactivity) {
        this.activity = settingmoreactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("comefrom", "huanji");
        activity.startActivity(intent);
    }
}
