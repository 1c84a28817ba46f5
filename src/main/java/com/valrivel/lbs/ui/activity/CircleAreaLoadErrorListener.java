/*
 * When the area-list request fails, shows the error message in a long toast and falls back to the
 * areas cached in the local database.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CircleAreaLoadErrorListener implements Response.ErrorListener {
    final CustomAreaListActivity activity;

    CircleAreaLoadErrorListener(CustomAreaListActivity customareaactivity) {
        activity = customareaactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        Toast.makeText(activity, com.valrivel.lbs.net.ErrorHelper.getErrorMessage(activity, volleyerror), Toast.LENGTH_LONG).show();
        // The database result goes straight to showCachedAreas, so areas are still listed after a
        // failed request.
        activity.showCachedAreas(activity.loadAreasFromDb());
        Log.d("CustomAreaListActivity", (new StringBuilder("cur_items size: ")).append(activity.areaList.size()).toString());
    }
}
