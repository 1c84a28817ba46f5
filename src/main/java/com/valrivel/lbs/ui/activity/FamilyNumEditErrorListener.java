/*
 * Volley error callback for the family-number edit screen: it turns the failure into text through
 * ErrorHelper and shows it as a long toast over the activity.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

class FamilyNumEditErrorListener implements Response.ErrorListener {
    final FamilyNumEditActivity activity;

    FamilyNumEditErrorListener(FamilyNumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, ErrorHelper.getErrorMessage(activity, error),
                Toast.LENGTH_LONG).show();
    }
}
