/*
 * Error callback for a statistics submit from the homework screen. It converts the Volley error to
 * text with ErrorMessageParser, shows that text as a short toast and also logs it.
 */
package com.obteria.macyandlarry.activity.homework;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.AppLogger;

/**
 * 提交统计信息错误回调
 */
class SubmitStatErrorListener implements Response.ErrorListener {
    final HomeWorkActivity activity;
    SubmitStatErrorListener(HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error);
        activity.showShortToast(msg);
        AppLogger.logError("提交统计信息失败:" + msg);
    }
}
