/*
 * Click handler that starts CacheManagerActivity on top of SettingActivity, using an explicit
 * intent that carries no extras.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class OpenCacheManagerListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenCacheManagerListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CacheManagerActivity.class));
    }
}
