package com.obteria.macyandlarry.error;

import com.android.volley.VolleyError;

/**
 * A failure that did not come from Volley (for example a database or parse error while loading),
 * wrapped so it can be shown like a request error. isHandled tells whether it was already shown.
 */
public class ConnectionError extends VolleyError {

    public boolean isHandled;

    public ConnectionError(Throwable cause) {
        super(cause);
    }
}
