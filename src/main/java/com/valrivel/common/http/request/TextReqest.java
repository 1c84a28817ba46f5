package com.valrivel.common.http.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;

public class TextReqest extends BaseRequest<String> {
    public TextReqest(Context context, VcomApi api, Listener<String> listener, ErrorListener errorListener) {
        super(context, api, listener, errorListener);
    }

    @Override
    protected boolean hasError(String json) {
        // Same rule as GsonRequest: any "error" substring rejects the body. Empty bodies were
        // already rejected in BaseRequest.
        if (json == null || json.contains("error_code") || json.contains("error")) {
            return true;
        }
        return false;
    }

    @Override
    protected String parseNetData(String s) {
        // The raw body is the result, unchanged.
        return s;
    }

}
