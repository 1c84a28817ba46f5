/*
 * Handles purchase-state answers requested by AuthSession.refreshUserBuyInfo. An answer with a
 * non-empty ut service is cached twice, as the prefixed service string and as JSON. A null answer
 * or an empty service reports a load failure instead. The wrapped listener is then called in every
 * case, possibly with null.
 */
package com.obteria.macyandlarry.auth;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.UserBuyInfo;

class UserBuyInfoListener implements Response.Listener {
    final AuthSession authSession;
    private final Response.Listener listener;

    UserBuyInfoListener(AuthSession authSession, Response.Listener listener) {
        this.authSession = authSession;
        this.listener = listener;
    }

    public void handleUserBuyInfo(UserBuyInfo info) {
        if (info != null) {
            String utService = info.getUtService();
            if (!TextUtils.isEmpty(utService)) {
                authSession.saveUtServices(utService);
                authSession.saveUserBuyInfo(info);
            } else {
                authSession.reportLoadFailure();
            }
        } else {
            authSession.reportLoadFailure();
        }
        if (listener != null) {
            listener.onResponse(info);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleUserBuyInfo((UserBuyInfo) response);
    }
}
