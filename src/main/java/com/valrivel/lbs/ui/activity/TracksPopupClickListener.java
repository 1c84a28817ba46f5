/*
 * Receives clicks on the tracks map popup; the handler is empty, so a popup click has no effect.
 */
package com.valrivel.lbs.ui.activity;

import com.baidu.mapapi.map.PopupClickListener;

class TracksPopupClickListener implements PopupClickListener {
    final TracksActivity activity;

    TracksPopupClickListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onClickedPopup(int i) {

    }
}
