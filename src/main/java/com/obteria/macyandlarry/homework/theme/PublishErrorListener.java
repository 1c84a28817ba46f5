package com.obteria.macyandlarry.homework.theme;

import c.bu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PublishErrorListener implements Response.ErrorListener {
     final PublishThemeFunc publisher;

    private final bu subscriber;

    PublishErrorListener(PublishThemeFunc publisher, bu subscriber) {
        this.publisher = publisher;
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Forwarded unchanged to the same subscriber that PublishSuccessListener feeds.
        subscriber.a(volleyError);
    }
}
