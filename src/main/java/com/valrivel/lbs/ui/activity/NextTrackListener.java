/*
 * Steps the tracks screen to the next track segment, rewrites the progress label and redraws, and
 * stays on the last segment.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class NextTrackListener implements View.OnClickListener {
    final TracksActivity activity;

    NextTrackListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onClick(View view) {
        // With zero or one segment there is nothing to step to, so the tap is ignored.
        if (activity.trackOverlays.size() == 0 || activity.trackOverlays.size() == 1) {
            return;
        }

        activity.currentIndex = activity.currentIndex + 1;
        // Stepping past the end is undone: with 3 segments at index 2, the index becomes 3, goes
        // back to 2, and nothing redraws.
        if (activity.currentIndex > activity.trackOverlays.size() - 1) {
            activity.currentIndex = activity.currentIndex - 1;
        } else {
            String s = String.format(activity.getResources().getString(R.string.track_progress),
                    new Object[]{Integer.valueOf(activity.currentIndex + 1), Integer.valueOf(activity.trackOverlays.size())});
            activity.progressText.setText(s);
            activity.showCurrentTrack();
        }
    }
}
