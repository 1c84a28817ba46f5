/*
 * Logs a failed thumbnail upload for an image attachment and forwards the error to the caller's
 * error listener. Because AttachThumbListener.onResponse never runs, the full-size upload is never
 * started.
 */
package com.obteria.macyandlarry.message.send;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.util.AppLogger;

class AttachThumbErrorListener implements Response.ErrorListener {

    private final Response.ErrorListener listener;

    AttachThumbErrorListener(Response.ErrorListener errorListener) {
        this.listener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.logDebug("上传缩略图失败");
        this.listener.onErrorResponse(error);
    }

}
