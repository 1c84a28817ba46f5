/*
 * Closes OfflineMapShow by finishing the activity when its close button is clicked; the clicked
 * view is not used.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

/** OfflineMapShow 关闭按钮点击。 */
class OfflineMapShowCloseListener implements View.OnClickListener {

    final OfflineMapShow activity;

    OfflineMapShowCloseListener(OfflineMapShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.finish();
    }
}
