/*
 * Click handler that delegates to SettingMoreActivity's openProfile, leaving all the navigation
 * logic to the activity.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class OpenProfileListener implements View.OnClickListener {
    final SettingMoreActivity owner;

    OpenProfileListener(SettingMoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openProfile();
    }
}
