/*
 * Forwards a Volley request failure to the wrapped RxJava subscriber as onError, which ends the
 * sequence started in ThemeAttachSubscribe.
 */
package com.obteria.macyandlarry.theme;

import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThemeErrorListener implements Response.ErrorListener {

    private final Subscriber emitter;

    ThemeErrorListener(ThemeAttachSubscribe itself, Subscriber subscriber) {
        emitter = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        emitter.onError(error);
    }
}
