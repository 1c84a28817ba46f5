package com.obteria.macyandlarry.attach;

import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FetchErrorListener implements Response.ErrorListener {
    private final Subscriber subscriber;
    final UrlFetchOnSubscribe onSubscribe;

    FetchErrorListener(UrlFetchOnSubscribe onSubscribe,Subscriber subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passes the VolleyError itself to the subscriber; unlike the success path, no onCompleted() call
        // follows.
        subscriber.onError(error);
    }

}
