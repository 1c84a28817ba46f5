/*
 * Forwards a failed thumbnail upload from MessageSender.uploadThumbImage to the caller's error
 * listener, and ignores it when that listener is null. The full-size upload is then never started.
 */
package com.obteria.macyandlarry.message.send;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThumbUploadErrorListener implements Response.ErrorListener {

    private final Response.ErrorListener listener;

    ThumbUploadErrorListener(Response.ErrorListener errorListener) {
        this.listener = errorListener;
    }

    /**
     * 上传缩略图失败
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null)
            listener.onErrorResponse(error);
    }
}
