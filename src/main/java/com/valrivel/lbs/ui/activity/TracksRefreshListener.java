/*
 * Redraws the current track segment on click, without a new server request or any change to the
 * index.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

class TracksRefreshListener implements View.OnClickListener {
    final TracksActivity activity;

    TracksRefreshListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onClick(View view) {
        activity.showCurrentTrack();
    }
}
