/*
 * Handles a tracks reply. A missing or empty reply only shows a toast; otherwise it titles the
 * screen with date and card name, resets, splits the points into segment overlays, and shows the
 * first segment with a progress label.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.TracksBean;
import com.zzvcom.eduxin.hunan.R;

import java.util.Iterator;

class TracksResponseListener implements Response.Listener {
    final TracksActivity activity;

    TracksResponseListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    public void handleTracks(TracksBean trackbean) {
        // A null bean or a count of zero or less leaves title, overlays and label unchanged.
        if (trackbean == null || trackbean.getCount() <= 0) {
            Toast.makeText(activity, "所选当天无轨迹", Toast.LENGTH_LONG).show();
        } else {
            ((TextView) activity.findViewById(R.id.title)).setText((new StringBuilder(String.valueOf(activity.title))).append("(").append(activity.user.getCardname())
                    .append(")").toString());
            activity.reset();
            activity.splitTracks(trackbean.getPoints());
            // splitTracks can produce no overlays even when the count is positive. The
            // empty branch below covers that.
            if (activity.trackOverlays.size() > 0) {
                // The label starts at one of the segment count, e.g. 1 and 4 for four segments;
                // the next and previous listeners rewrite it later.
                String s = String.format(activity.getResources().getString(R.string.track_progress),
                        new Object[]{Integer.valueOf(1), Integer.valueOf(activity.trackOverlays.size())});
                activity.progressText.setVisibility(View.VISIBLE);
                activity.progressText.setText(s);
                // This loop only logs each point's index and snippet time, segment by segment, and
                // changes nothing.
                for (Iterator<TrackOverlay> iterator = activity.trackOverlays.iterator(); iterator.hasNext(); ) {
                    TrackOverlay trackOverlay = iterator.next();
                    for (int i = 0; i < trackOverlay.getAllItem().size(); i++)
                        Log.d(TracksActivity.TAG, (new StringBuilder("i = ")).append(i).append("time:")
                                .append(trackOverlay.getItem(i).getSnippet()).toString());

                }

                activity.showCurrentTrack();
            } else {
                // With no segments the label is hidden and showCurrentTrack is not called.
                activity.progressText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleTracks((TracksBean) obj);
    }
}
