/*
 * Popup click callback for the map screen; clicks on any popup index are ignored.
 */
package com.valrivel.lbs.ui.activity;

import com.baidu.mapapi.map.PopupClickListener;

class LbsPopupClickListener implements PopupClickListener {
    final LbsActivity activity;

    LbsPopupClickListener(LbsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClickedPopup(int index) {
    }
}
