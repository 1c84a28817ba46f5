/*
 * Opens UserProEditActivity for the gender field when clicked, passing the user's current gender
 * in the "gender" extra.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class GenderEditClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    GenderEditClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProEditActivity.class);
        if (activity.user.getGender() != null) {
            intent.putExtra("gender", activity.user.getGender());
        } else {
            intent.putExtra("gender", "gender");
        }
        activity.startActivity(intent);
    }
}
