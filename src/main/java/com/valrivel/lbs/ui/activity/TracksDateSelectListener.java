/*
 * Turns a picked calendar date into a tracks request. It formats the date, stores it as the screen
 * title, sends the card id and date to the tracks API with the activity's reply listeners, then
 * closes the calendar.
 */
package com.valrivel.lbs.ui.activity;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.valrivel.lbs.net.LbsApi;

import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class TracksDateSelectListener extends CaldroidListener {
    final TracksActivity activity;

    TracksDateSelectListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        // The formatted text is both title and date parameter, zero-padded year-month-day, so both
        // use the same text.
        activity.title = simpledateformat.format(date);
        Map<String, String> params = new ArrayMap<>();
        params.put("cardId", activity.user.getCardid());
        params.put("date", activity.title);
        LbsApi.getInstance().getTracks(activity, params,
                activity.responseListener, activity.errorListener);
        // The calendar closes right after getTracks returns; the reply reaches responseListener or
        // errorListener later.
        activity.calendarDialog.dismiss();
    }
}
