/*
 * Opens UserProEditActivity for the nickname field, passing the current nickname in the
 * "nick_name" extra.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

class NickNameEditClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    NickNameEditClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProEditActivity.class);
        if (activity.user.getNickName() != null) {
            intent.putExtra("nick_name", activity.user.getNickName());
        } else {
            intent.putExtra("nick_name", "nick_name");
        }
        activity.startActivity(intent);
    }
}
