/*
 * Starts ExitFromSettings for a result with request code 0, so its outcome comes back to
 * UserInfoActivity's result callback.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class UserInfoExitClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoExitClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, ExitFromSettings.class);
        activity.startActivityForResult(mIntent, 0);
    }
}
