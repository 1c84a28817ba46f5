/*
 * Volley request whose result is the raw response body as a string, after BaseRequest's empty-body
 * check and the JSON error check below.
 */
package com.valrivel.common.http.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;

import org.json.JSONException;
import org.json.JSONObject;

public class TextReqest extends BaseRequest<String> {
    public TextReqest(Context context, VcomApi api, Listener<String> listener, ErrorListener errorListener) {
        super(context, api, listener, errorListener);
    }

    @Override
    protected boolean hasError(String json) {
        // Only an "error_code" or "error" key of the body is a failure, not the word in a value.
        if (json == null) {
            return true;
        }
        try {
            JSONObject body = new JSONObject(json);
            return body.has("error_code") || body.has("error");
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    protected String parseNetData(String s) {
        // A body that gets this far is never null, so BaseRequest's null-result check cannot fail
        // for this class.
        return s;
    }

}
