/*
 * Volley error callback for the family-number list: it still builds the screen's views from
 * whatever the activity holds, then shows the error text as a long toast.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

class FamilyNumErrorListener implements Response.ErrorListener {
    final FamilyNumActivity activity;

    FamilyNumErrorListener(FamilyNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.initViews();
        Toast.makeText(activity, ErrorHelper.getErrorMessage(activity, error),
                Toast.LENGTH_LONG).show();
    }
}
