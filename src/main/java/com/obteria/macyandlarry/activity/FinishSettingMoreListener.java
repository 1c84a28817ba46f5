/*
 * Click handler that finishes SettingMoreActivity, returning the user to the screen below it in
 * the back stack.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class FinishSettingMoreListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    FinishSettingMoreListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
