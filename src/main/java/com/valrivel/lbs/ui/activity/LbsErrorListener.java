/*
 * Shows a failed request's error text as a long toast on the map screen.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

class LbsErrorListener implements Response.ErrorListener {
    final LbsActivity activity;

    LbsErrorListener(LbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, ErrorHelper.getErrorMessage(activity, error),
                Toast.LENGTH_LONG).show();
        // Only when the activity's loaded flag is set does it clear the map overlays, restart the
        // location client and ask it for a new fix.
        if (activity.loaded) {
            activity.clearOverlays();
            activity.locationClient.start();
            activity.locationClient.requestLocation();
        }
    }
}
