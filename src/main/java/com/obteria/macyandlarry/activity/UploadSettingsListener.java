/*
 * Click handler that builds an AuthSession from SettingActivity's context and opens its web view
 * with that same context.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.auth.AuthSession;

class UploadSettingsListener implements View.OnClickListener {
    final SettingActivity activity;

    UploadSettingsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AuthSession(activity.getActivityContext()).openZiyuanWebView(activity.getActivityContext());
    }
}
