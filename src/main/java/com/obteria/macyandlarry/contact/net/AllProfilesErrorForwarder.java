/*
 * Error listener for the loadAllProfiles request that hands each VolleyError unchanged to the
 * caller's errorListener, which must be non-null.
 */
package com.obteria.macyandlarry.contact.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AllProfilesErrorForwarder implements Response.ErrorListener {
    private final Response.ErrorListener errorListener;

    AllProfilesErrorForwarder(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        errorListener.onErrorResponse(error);
    }
}
