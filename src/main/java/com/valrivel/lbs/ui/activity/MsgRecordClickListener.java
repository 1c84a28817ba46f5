package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 消息记录：opens PushHistoryActivity for the settings screen's user, passed under "student".
 */
class MsgRecordClickListener implements View.OnClickListener {
    /**
     * The user is read from this activity each time a click happens, not when the listener is
     * created, so the Intent always carries the activity's current user.
     */
    final SettingMoreActivity activity;

    MsgRecordClickListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PushHistoryActivity.class);
        intent.putExtra("student", this.activity.user);
        this.activity.startActivity(intent);
    }
}
