/*
 * Opens UserProEditActivity for the sign field, passing the user's current sign in the "sign"
 * extra.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class SignEditClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    SignEditClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProEditActivity.class);
        if (activity.user.getSign() != null) {
            intent.putExtra("sign", activity.user.getSign());
        } else {
            intent.putExtra("sign", "sign");
        }
        activity.startActivity(intent);
    }
}
