/*
 * Turns a failed Volley request into an Rx error: the VolleyError goes to the subscriber that
 * UploadOnSubscribe passed in, which ends that one-shot send observable.
 */
package com.obteria.macyandlarry.message.theme.send;

import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AttachUploadErrorListener implements Response.ErrorListener {
    private final Subscriber callback;
    final UploadOnSubscribe upload;

    AttachUploadErrorListener(UploadOnSubscribe upload, Subscriber callback) {

        this.upload = upload;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }
}
