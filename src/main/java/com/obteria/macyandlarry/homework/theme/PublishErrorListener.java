/*
 * Bridges a failed update request into the publish stream, passing the VolleyError to the
 * subscriber captured at subscription time.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PublishErrorListener implements Response.ErrorListener {
     final PublishThemeFunc publisher;

    private final Subscriber subscriber;

    PublishErrorListener(PublishThemeFunc publisher, Subscriber subscriber) {
        this.publisher = publisher;
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        subscriber.onError(volleyError);
    }
}
