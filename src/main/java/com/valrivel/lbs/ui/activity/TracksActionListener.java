/*
 * Opens the calendar on the tracks screen when clicked, so a day's tracks can be chosen.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

class TracksActionListener implements View.OnClickListener {
    final TracksActivity activity;

    TracksActionListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onClick(View view) {
        activity.showCalendar();
    }
}
