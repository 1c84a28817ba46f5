/*
 * Shows why a whitelist edit request failed as a long toast; the edit screen is not finished, so
 * the number can be sent again.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WhiteListEditErrorListener implements Response.ErrorListener {
    final WhiteListEditActivity activity;

    WhiteListEditErrorListener(WhiteListEditActivity whitelisteditactivity) {
        this.activity = whitelisteditactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        Toast.makeText(activity, com.valrivel.lbs.net.ErrorHelper.getErrorMessage(activity, volleyerror), Toast.LENGTH_LONG).show();
    }
}
