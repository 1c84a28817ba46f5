/*
 * Closes the profile edit screen when its close view is clicked, finishing the activity.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class UserProEditCloseClickListener implements View.OnClickListener {
    final UserProEditActivity activity;

    UserProEditCloseClickListener(UserProEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
