/*
 * Closes the user info screen when its close view is clicked, finishing the activity.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class UserInfoCloseClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCloseClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
