/*
 * Click handler that starts UserInfoActivity on top of SettingActivity, passing one string extra
 * with the intent.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class OpenUserInfoListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenUserInfoListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // The extra named preview carries the text of the bottom_tab_4 string resource, resolved
        // in the activity's current locale.
        intent.putExtra("preview", activity.getString(R.string.bottom_tab_4));
        activity.startActivity(intent);
    }
}
