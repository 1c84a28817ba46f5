/*
 * Finishes the tracks screen when the view this listener is attached to is clicked.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TracksActivity activity;

    CloseClickListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onClick(View view) {
        // Finishing pops this screen, returning to the screen that launched it.
        activity.finish();
    }
}
