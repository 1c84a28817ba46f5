/*
 * Forwards a failed full-size image upload from MessageSender.uploadSourceImage to the caller's
 * error listener, and does nothing if that listener is null. In that case the message request is
 * not sent.
 */
package com.obteria.macyandlarry.message.send;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SourceUploadErrorListener implements Response.ErrorListener {

    private final Response.ErrorListener listener;

    SourceUploadErrorListener(Response.ErrorListener errorListener) {
        this.listener = errorListener;
    }

    /**
     * 原图上传失败
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null)
            listener.onErrorResponse(error);
    }

}
