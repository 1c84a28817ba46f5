/*
 * Opens the navigation screen in settings mode when the about page's settings entry is tapped, and
 * passes the user's type along when a user is present.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.entity.User;

class AboutSettingsClickListener implements View.OnClickListener {

    final AboutActivity activity;// 外部类的实例
    private final User user;

    AboutSettingsClickListener(AboutActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Bundle exParams = new Bundle();
        // With a null user the type key is left out, so the receiving screen gets no "type" extra
        // at all.
        if (user != null) exParams.putString("type", user.getType());
        exParams.putBoolean("isSetting", true);
        activity.startActivityWithExtras(NavigateActivity.class, exParams);
    }
}
