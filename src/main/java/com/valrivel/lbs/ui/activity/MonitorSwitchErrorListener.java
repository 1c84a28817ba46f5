/*
 * Volley error callback for the monitor switch screen that shows ErrorHelper's text as a long
 * toast; the activity serves as the context for both the toast and the message lookup.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

class MonitorSwitchErrorListener implements Response.ErrorListener {
    final MonitorSwitch monitorSwitch;

    MonitorSwitchErrorListener(MonitorSwitch monitorSwitch) {
        this.monitorSwitch = monitorSwitch;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(monitorSwitch, ErrorHelper.getErrorMessage(monitorSwitch, error),
                Toast.LENGTH_LONG).show();
    }
}
