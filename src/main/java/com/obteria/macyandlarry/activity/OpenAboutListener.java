/*
 * Click handler that starts AboutActivity on top of SettingMoreActivity, using an explicit intent
 * with no extras.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenAboutListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
