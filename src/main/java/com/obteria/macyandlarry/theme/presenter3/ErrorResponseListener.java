/*
 * Bridges a Volley error callback into RxJava for ThemeUpdateOnSubscribe by passing the
 * VolleyError straight to onError. No value is emitted, so the markThemeRead doOnNext steps do not
 * run.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {
    private final Subscriber subscriber;
    final ThemeUpdateOnSubscribe parent;

    ErrorResponseListener(ThemeUpdateOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;

        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        subscriber.onError(error);
    }
}
