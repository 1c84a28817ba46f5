/*
 * Volley success listener for a stats submission made from HomeWorkActivity: the response is cast
 * to CodeMessage and only a log line with the captured message id is written.
 */
package com.obteria.macyandlarry.activity.homework;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.AppLogger;

class SubmitStatResponseListener implements Response.Listener {
    final HomeWorkActivity activity;

    /**
     * Used only to name the message in the success log line.
     */
    private final String messageId;

    SubmitStatResponseListener(HomeWorkActivity homeWorkActivity, String str) {
        this.activity = homeWorkActivity;
        this.messageId = str;
    }

    public void onStatsSuccess(CodeMessage codeMessage) {
        AppLogger.logInfo((Object) ("提交统计信息成功，message_id=" + this.messageId));
    }

    @Override
    public void onResponse(Object response) {
        onStatsSuccess((CodeMessage) response);
    }
}
