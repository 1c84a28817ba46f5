/*
 * Handles the result of a submit from MuteModeActivity. The progress dialog closes in both cases;
 * success makes the activity call loadFromServer, and failure shows the set_failure_tip text in a
 * short Toast.
 */
package com.valrivel.lbs.ui.activity;

import com.android.volley.Response;
import com.valrivel.common.utils.DialogUtil;
import com.valrivel.lbs.datafactory.bean.ResultBean;

/**
 * MuteModeActivity 的提交结果响应监听。
 */
class MuteModeResultListener implements Response.Listener<ResultBean> {

    final MuteModeActivity activity;

    MuteModeResultListener(MuteModeActivity activity) {
        this.activity = activity;
    }

    public void handleResult(ResultBean o) {
        DialogUtil.getInstance().dismissProgressDialog();
        // On success the activity fetches its state again through loadFromServer instead of
        // changing anything locally here.
        if (o.isSucceed()) {
            this.activity.loadFromServer();
        } else {
            android.widget.Toast.makeText(this.activity,
                    this.activity.getString(com.zzvcom.eduxin.hunan.R.string.set_failure_tip),
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(ResultBean o) { handleResult(o); }
}
