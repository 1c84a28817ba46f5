/*
 * Final step of AuthSession.openLbsOrSso: once the SSO cookie has been loaded, it starts
 * ZiYuanWebViewActivity itself, without the EventBus event that openResourcePage posts. The cookie
 * in the response is not read here.
 */
package com.obteria.macyandlarry.auth;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.obteria.macyandlarry.activity.ZiYuanWebViewActivity;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.util.RequestBuilder;

class OpenResourceListener implements Response.Listener {
    final AuthSession authSession;

    OpenResourceListener(AuthSession authSession) {
        this.authSession = authSession;
    }

    public void openWebPage(SSOAuthInfo info) {
        String resourceUrl;
        Bundle args = new Bundle();
        // Teachers get RequestBuilder type 1 and everyone else type 4; userJs is set to true for
        // both.
        if (authSession.user.isTeacher()) {
            resourceUrl = RequestBuilder.buildUrl(authSession.context, 1, null);
        } else {
            resourceUrl = RequestBuilder.buildUrl(authSession.context, 4, null);
        }
        args.putString("url", resourceUrl);
        args.putBoolean("userJs", true);
        Intent intent = new Intent(authSession.context, ZiYuanWebViewActivity.class);
        intent.putExtras(args);
        authSession.context.startActivity(intent);
    }

    @Override
    public void onResponse(Object response) {
        openWebPage((SSOAuthInfo) response);
    }
}
