/*
 * Finishes the OfflineMap activity when its title-bar close button is clicked; nothing else
 * happens here.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

/** OfflineMap 标题栏关闭按钮点击。 */
class OfflineMapCloseClickListener implements View.OnClickListener {

    final OfflineMap activity;

    OfflineMapCloseClickListener(OfflineMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
