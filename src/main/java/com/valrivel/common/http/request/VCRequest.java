/*
 * Concrete GsonRequest that only forwards its arguments, so callers can create it with a custom
 * Parser without writing a subclass.
 */
package com.valrivel.common.http.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;

public class VCRequest<T> extends GsonRequest<T> {
    public VCRequest(Context context, VcomApi api, Listener<T> listener, ErrorListener errorListener, Parser<T> parser) {
        super(context, api, listener, errorListener, parser);
    }
}
