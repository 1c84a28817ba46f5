package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 安全区域：opens the safe-area list of the settings screen's card, passed under "cardid".
 */
class OpenSafeAreaListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenSafeAreaListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CustomAreaListActivity.class);
        intent.putExtra("cardid", activity.user.getCardid());
        activity.startActivity(intent);
    }
}
