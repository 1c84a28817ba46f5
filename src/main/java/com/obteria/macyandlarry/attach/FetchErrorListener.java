package com.obteria.macyandlarry.attach;

import c.bu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FetchErrorListener implements Response.ErrorListener {
    private final bu subscriber;
    final UrlFetchOnSubscribe onSubscribe;

    FetchErrorListener(UrlFetchOnSubscribe onSubscribe,bu subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passes the VolleyError itself to the subscriber; unlike the success path, no d_() call
        // follows.
        subscriber.a(error);
    }

}
