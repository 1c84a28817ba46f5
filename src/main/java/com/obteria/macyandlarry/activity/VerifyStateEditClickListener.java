/*
 * Opens UserProEditActivity for the verify state field, passing the user's current value in the
 * "verify_state" extra.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class VerifyStateEditClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    VerifyStateEditClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProEditActivity.class);
        if (activity.user.getVerifyState() != null) {
            intent.putExtra("verify_state", activity.user.getVerifyState());
        } else {
            intent.putExtra("verify_state", "verify_state");
        }
        activity.startActivity(intent);
    }
}
