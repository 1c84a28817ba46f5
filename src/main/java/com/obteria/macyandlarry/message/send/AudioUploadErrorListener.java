/*
 * Forwards a failed audio upload from MessageSender.uploadAudio to the caller's error listener,
 * and does nothing when that listener is null.
 */
package com.obteria.macyandlarry.message.send;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AudioUploadErrorListener implements Response.ErrorListener {

    private final Response.ErrorListener listener;

    AudioUploadErrorListener(Response.ErrorListener errorListener) {
        this.listener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null)
            listener.onErrorResponse(error);
    }

}
