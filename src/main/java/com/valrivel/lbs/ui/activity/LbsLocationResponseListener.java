/*
 * Handles the server's location reply: it takes the pending request's tag as location text, clears
 * the loaded flag and updates the map position with the result.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.LocInfoBean;

class LbsLocationResponseListener implements Response.Listener<LocInfoBean> {
    final LbsActivity activity;

    LbsLocationResponseListener(LbsActivity activity) {
        this.activity = activity;
    }

    public void handleLocation(LocInfoBean results){
        // Without a pending request, the reply is dropped.
        if (activity.locRequest != null) {
            Log.d(LbsActivity.TAG, "request tag: " + activity.locRequest.getTag());
            // The tag must be a String, or this cast throws.
            String locInfo = (String)activity.locRequest.getTag();
            activity.loaded = false;
            activity.updatePosition(locInfo,results,true);
        }    }
    @Override
    public void onResponse(LocInfoBean results) {
        handleLocation(results);
    }

}
