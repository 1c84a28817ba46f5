/*
 * Receives a successful area-list reply and hands its bounds to the activity for display, logging
 * the count the reply reports.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.CircleAreaListBean;

class CircleAreaLoadListener implements Response.Listener {
    final CustomAreaListActivity activity;

    CircleAreaLoadListener(CustomAreaListActivity customareaactivity) {
        this.activity = customareaactivity;
    }

    public void handleAreaList(CircleAreaListBean circlearealistbean) {
        Log.d("CustomAreaListActivity", (new StringBuilder("response: ")).append(circlearealistbean.getCount()).toString());
        // Only the bounds are shown; the logged count is not checked against how many bounds
        // arrive.
        activity.showAreas(circlearealistbean.getBounds());
    }

    @Override
    public void onResponse(Object obj) {
        handleAreaList((CircleAreaListBean) obj);
    }
}
