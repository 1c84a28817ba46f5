/*
 * Logs a failed full-size image upload, the second step of an image attachment, and passes the
 * error on to the caller's error listener. AttachThumbListener creates it and passes itself as
 * owner.
 */
package com.obteria.macyandlarry.message.send;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.util.AppLogger;

class AttachSourceErrorListener implements Response.ErrorListener {

    final AttachThumbListener owner;
    private final Response.ErrorListener errorListener;

    AttachSourceErrorListener(AttachThumbListener attachThumbListener,
                              Response.ErrorListener errorListener) {
        this.owner = attachThumbListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.logDebug("上传原图失败");
        // Without a MSG_ATTACH_DONE for this attachment, the handler's pending count stays above
        // zero and the message is not sent.
        this.errorListener.onErrorResponse(error);
    }

}
