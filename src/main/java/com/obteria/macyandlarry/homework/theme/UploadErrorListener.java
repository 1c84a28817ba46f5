/*
 * Bridges a failed reply request into the creation stream, passing the VolleyError to onError so
 * that PublishSubscriber shows the converted error.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
     final UploadAttachmentsFunc uploader;

    private final Subscriber subscriber;

    UploadErrorListener(UploadAttachmentsFunc uploader, Subscriber subscriber) {
        this.uploader = uploader;
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        subscriber.onError(volleyError);
    }
}
