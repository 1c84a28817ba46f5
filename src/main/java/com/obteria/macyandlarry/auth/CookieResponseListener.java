/*
 * Second step of the non-teacher path in AuthSession.openResource. A non-empty SSO cookie starts
 * loading student info, with a StudentInfoListener that opens the page once the info arrives; a
 * null result or an empty cookie reports a load failure instead.
 */
package com.obteria.macyandlarry.auth;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.SSOAuthInfo;

class CookieResponseListener implements Response.Listener {
    final AuthSession authSession;

    CookieResponseListener(AuthSession authSession) {
        this.authSession = authSession;
    }

    public void handleSsoAuth(SSOAuthInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getCookie())) {
            StudentInfoListener studentInfoListener = new StudentInfoListener(this);
            authSession.loadStudentInfo(studentInfoListener, authSession.errorListener);
        } else {
            authSession.reportLoadFailure();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleSsoAuth((SSOAuthInfo) response);
    }
}
