/*
 * Error listener for the parent-groups request that hands each VolleyError unchanged to the
 * caller's errorListener, which must be non-null.
 */
package com.obteria.macyandlarry.contact.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupsForParentErrorForwarder implements Response.ErrorListener {
    private final Response.ErrorListener errorListener;

    GroupsForParentErrorForwarder(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        errorListener.onErrorResponse(error);
    }

}
