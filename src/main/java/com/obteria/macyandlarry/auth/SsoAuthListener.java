/*
 * Handles the network answer to an SSO login. A non-empty cookie is cached through AuthSession,
 * then the result, cached or not, is passed to the wrapped listener if there is one. Deciding
 * whether the answer counts as a failure is left to that listener.
 */
package com.obteria.macyandlarry.auth;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.SSOAuthInfo;

class SsoAuthListener implements Response.Listener {
    final AuthSession authSession;
    private final Response.Listener listener;

    SsoAuthListener(AuthSession authSession, Response.Listener listener) {
        this.authSession = authSession;
        this.listener = listener;
    }

    public void handleSsoAuth(SSOAuthInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getCookie())) {
            authSession.saveSsoAuthInfo(info);
        }
        if (listener != null) {
            listener.onResponse(info);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleSsoAuth((SSOAuthInfo) response);
    }
}
