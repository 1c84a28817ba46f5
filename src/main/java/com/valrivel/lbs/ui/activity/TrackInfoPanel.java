/*
 * Writes a track point's time into the tracks popup, looking up the popup's time view on first use
 * and caching it.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

class TrackInfoPanel {
    final TracksActivity activity;
    private TextView timeView;

    TrackInfoPanel(TracksActivity tracksactivity) {
        activity = tracksactivity;
    }

    public void showTime(String s) {
        // The lookup waits until the first call, so popupView must exist by then.
        if (timeView == null) {
            timeView = (TextView) activity.popupView.findViewById(R.id.track_point_time);
        }
        timeView.setText(s);
    }
}
