/*
 * Steps the tracks screen back to the previous track segment, rewrites the progress label and
 * redraws, and stays on the first segment.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class PrevTrackListener implements View.OnClickListener {
    final TracksActivity activity;

    PrevTrackListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onClick(View view) {
        // With zero or one segment there is nothing to step to.
        if (activity.trackOverlays.size() == 0 || activity.trackOverlays.size() == 1)
            return;

        activity.currentIndex = activity.currentIndex - 1;
        // Stepping below zero is undone: from index 0 it becomes -1, then returns to 0 with no
        // redraw.
        if (activity.currentIndex < 0)
            activity.currentIndex = activity.currentIndex + 1;

        else {
            // The label gets a one-based position, so index 1 of 3 segments passes 2 and 3 to the
            // format.
            String s = String.format(activity.getResources()
                            .getString(R.string.track_progress),
                    new Object[]{Integer.valueOf(activity.currentIndex + 1),
                            Integer.valueOf(activity.trackOverlays.size())});
            activity.progressText.setText(s);
            activity.showCurrentTrack();
        }
    }
}
