/*
 * Shows the current track segment. It takes the segment's overlay items, thins them with
 * simplifyTrack, draws a polyline from them when the checkbox is ticked, then shows the points.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

class TracksItemsListener implements View.OnClickListener {
    final TracksActivity activity;

    TracksItemsListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onClick(View v) {
        TrackOverlay overlayx = activity.trackOverlays.get(activity.currentIndex);
        activity.overlayItems = overlayx.getAllItem();
        ArrayList pointlist = activity.simplifyTrack(activity.overlayItems);
        Log.d("debug", "listtoshow size: " + pointlist.size());
        // The polyline uses the same simplified list as showTrack and is drawn first.
        if (activity.drawLineCheckBox.isChecked()) {
            activity.drawPolyline(pointlist);
        }
        activity.showTrack(pointlist);
    }
}
