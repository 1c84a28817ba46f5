/*
 * Click handler that builds an AuthSession from SettingMoreActivity's context with the integer
 * 4113 and calls its openResource.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.auth.AuthSession;

class UploadSettingsMoreListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    UploadSettingsMoreListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AuthSession(activity.getActivityContext(), 4113).openResource();
    }
}
