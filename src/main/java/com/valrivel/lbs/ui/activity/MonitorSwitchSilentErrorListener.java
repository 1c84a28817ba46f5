/*
 * Error callback for monitor-switch requests that swallows every failure, showing and logging
 * nothing.
 */
package com.valrivel.lbs.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MonitorSwitchSilentErrorListener implements Response.ErrorListener {
    final MonitorSwitch monitorSwitch;

    MonitorSwitchSilentErrorListener(MonitorSwitch monitorSwitch) {
        this.monitorSwitch = monitorSwitch;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
