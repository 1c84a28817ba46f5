/*
 * Typed VCRequest for SSO login responses; it passes every argument straight to VCRequest and adds
 * no behaviour of its own, giving ssoLogin a request whose result is an SSOAuthInfo.
 */
package com.obteria.macyandlarry.base;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.VCRequest;

class SsoLoginRequest extends VCRequest<SSOAuthInfo> {

    SsoLoginRequest(Context context, VcomApi api, Response.Listener<SSOAuthInfo> listener,
                    Response.ErrorListener errorListener, Parser parser) {
        super(context, api, listener, errorListener, parser);
    }
}
