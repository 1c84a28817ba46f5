package com.obteria.macyandlarry.theme;

import c.bu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeErrorListener implements Response.ErrorListener {

    private final bu emitter;

    ThemeErrorListener(ThemeAttachSubscribe itself, bu subscriber) {
        emitter = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hands the VolleyError to the subscriber unchanged, and the presenter converts it with
        // toVolleyError.
        emitter.a(error);
    }
}
