/*
 * Logs a failed non-image attachment upload started by MessageApi.sendWithAttachments, then passes
 * the same error on, unchanged, to the caller's error listener.
 */
package com.obteria.macyandlarry.message.send;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.util.AppLogger;

class AttachAudioErrorListener implements Response.ErrorListener {

    private final Response.ErrorListener errorListener;

    AttachAudioErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 附件音频上传失败
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.logDebug("上传音频失败");
        // No MSG_ATTACH_DONE is sent on failure, so the attachment handler's pending count never
        // reaches zero and the message itself is not sent.
        this.errorListener.onErrorResponse(error);
    }
}
