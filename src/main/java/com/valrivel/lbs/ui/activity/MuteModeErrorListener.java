/*
 * Shows a long Toast with the text ErrorHelper builds for a failed Volley request from
 * MuteModeActivity.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

/**
 * MuteModeActivity 的 Volley ErrorListener。
 */
class MuteModeErrorListener implements Response.ErrorListener {

    final MuteModeActivity activity;

    MuteModeErrorListener(MuteModeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only reports the error; no dialog is dismissed and no state on the activity changes.
     */
    @Override
    public void onErrorResponse(VolleyError arg0) {
        Toast.makeText(this.activity, ErrorHelper.getErrorMessage(this.activity, arg0),
                Toast.LENGTH_LONG).show();
    }
}
