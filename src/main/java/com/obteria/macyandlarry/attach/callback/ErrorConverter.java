/*
 * Turns any Throwable into a VolleyError, passing a VolleyError through unchanged and replacing
 * anything else with an empty one; the constructor stores nothing.
 */
package com.obteria.macyandlarry.attach.callback;

import com.android.volley.VolleyError;

public class ErrorConverter {

	public ErrorConverter(ApiListener apiListener, BaseCallback callback) {
	}

	public VolleyError toVolleyError(Throwable throwable) {
        return (throwable instanceof VolleyError) ? (VolleyError) throwable : new VolleyError();
    }

}
