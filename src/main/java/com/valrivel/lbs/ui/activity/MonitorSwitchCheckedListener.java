/*
 * Forwards each checked change of a compound button, unchanged, to the MonitorSwitch activity's
 * own onCheckedChanged.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.CompoundButton;

class MonitorSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MonitorSwitch monitorSwitch;

    MonitorSwitchCheckedListener(MonitorSwitch monitorSwitch) {
        this.monitorSwitch = monitorSwitch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        monitorSwitch.onCheckedChanged(buttonView, isChecked);
    }
}
