/*
 * Applies the server's monitor state to the switch button: a mode above zero checks it, and zero
 * or a negative mode unchecks it.
 */
package com.valrivel.lbs.ui.activity;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.MonitorStateBean;

class MonitorSwitchStateListener implements Response.Listener<MonitorStateBean> {
    final MonitorSwitch monitorSwitch;

    MonitorSwitchStateListener(MonitorSwitch monitorSwitch) {
        this.monitorSwitch = monitorSwitch;
    }

    public void handleState(MonitorStateBean results){
        if (results.getMode()>0) {
            monitorSwitch.switchButton.setChecked(true);
        } else {
            monitorSwitch.switchButton.setChecked(false);
        }
        // The checked listener is attached only after setChecked, so this initial setChecked does
        // not reach it unless a listener was attached before.
        monitorSwitch.switchButton.setOnCheckedChangeListener(monitorSwitch.checkedListener);
    }
    @Override
    public void onResponse(MonitorStateBean results) {
        handleState(results);
    }
}
