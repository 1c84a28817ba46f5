/*
 * Reports the outcome of a monitor setting change as a short toast: the success text when the
 * result bean says it succeeded, otherwise the failure text.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.ResultBean;
import com.zzvcom.eduxin.hunan.R;

class MonitorSwitchResultListener implements Response.Listener<ResultBean> {
    final MonitorSwitch monitorSwitch;

    MonitorSwitchResultListener(MonitorSwitch monitorSwitch) {
        this.monitorSwitch = monitorSwitch;
    }
    public void handleResult(ResultBean results) {
        // A reply that arrives but reports failure lands here, not in the error listener, and gets
        // the failure toast.
        if (results.isSucceed()) {
            Toast.makeText(monitorSwitch, monitorSwitch.getString(R.string.set_success_tip), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(monitorSwitch, monitorSwitch.getString(R.string.set_failure_tip), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onResponse(ResultBean results) {
        handleResult(results);
    }
}
