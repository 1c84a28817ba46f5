/*
 * Handles a failed version check quietly: the error is turned into a message and only written to
 * the error log, so the user sees nothing and no event is posted.
 */
package com.obteria.macyandlarry.update;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.AppLogger;

class VersionErrorListener implements Response.ErrorListener {

    final UpdateChecker checker;
    private final Context context;

    VersionErrorListener(UpdateChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String errorMessage = new ErrorMessageParser().getErrorMessage(context, volleyError);
        AppLogger.logError("获取更新信息失败：" + errorMessage);
    }
}
