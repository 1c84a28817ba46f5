/*
 * Second step of the teacher path in AuthSession.openResource: once the SSO cookie is loaded, a
 * non-empty cookie opens the resource page, and a null result or an empty cookie reports a load
 * failure instead.
 */
package com.obteria.macyandlarry.auth;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.SSOAuthInfo;

class CookieCheckListener implements Response.Listener {
    final AuthSession authSession;

    CookieCheckListener(AuthSession authSession) {
        this.authSession = authSession;
    }

    public void handleCookieCheck(SSOAuthInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getCookie())) {
            authSession.openResourcePage();
        } else {
            authSession.reportLoadFailure();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleCookieCheck((SSOAuthInfo) response);
    }
}
