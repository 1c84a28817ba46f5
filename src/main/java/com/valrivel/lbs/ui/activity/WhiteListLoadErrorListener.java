/*
 * When a whitelist load fails, shows the list from the local database instead and reports the
 * error in a long toast.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WhiteListLoadErrorListener implements Response.ErrorListener {
    final WhiteListActivity activity;

    WhiteListLoadErrorListener(WhiteListActivity whitelistactivity) {
        this.activity = whitelistactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        (new WhiteListLoadTask(activity)).execute(new Void[0]);
        // The database task starts before the toast; the list appears when the task finishes.
        Toast.makeText(activity, com.valrivel.lbs.net.ErrorHelper.getErrorMessage(activity, volleyerror), Toast.LENGTH_LONG).show();
    }
}
