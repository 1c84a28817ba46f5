/*
 * Shows a failed tracks request as a long toast and leaves the screen's overlays, index and label
 * as they are.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TracksErrorListener implements Response.ErrorListener {
    final TracksActivity activity;

    TracksErrorListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    /**
     * Nothing is reset here, so after a failed date change the earlier tracks stay on screen.
     */
    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // ErrorHelper turns the Volley error into the message text.
        Toast.makeText(activity, com.valrivel.lbs.net.ErrorHelper.getErrorMessage(activity, volleyerror), Toast.LENGTH_LONG).show();
    }
}
