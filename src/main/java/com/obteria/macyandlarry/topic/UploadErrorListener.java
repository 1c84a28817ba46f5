/*
 * Wraps an upload error listener: it logs the failure first, then passes the same error unchanged
 * to the wrapped listener.
 */
package com.obteria.macyandlarry.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.util.AppLogger;

class UploadErrorListener implements Response.ErrorListener {
    private final Response.ErrorListener delegate;

    UploadErrorListener(Response.ErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.logDebug("上传图片失败");
        this.delegate.onErrorResponse(error);
    }
}
