/*
 * Turns a failed request into an error event: the Volley error is parsed into a readable message
 * using the application context, then posted on the default EventBus in an ArgsHolder whose flag
 * is false. Subscribers can tell it apart from the page-opening event that AuthSession posts with
 * flag true.
 */
package com.obteria.macyandlarry.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.mvp.event.ArgsHolder;

import de.greenrobot.event.EventBus;

class AuthErrorListener implements Response.ErrorListener {
    final AuthSession authSession;

    AuthErrorListener(AuthSession authSession) {
        this.authSession = authSession;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ErrorMessageParser errorMessageParser = new ErrorMessageParser();
        String errorMessage = errorMessageParser.getErrorMessage(UxinApplication.getContext(), volleyError);
        ArgsHolder holder = new ArgsHolder();
        holder.flag = false;
        holder.name = errorMessage;
        EventBus.getDefault().post(holder);
    }
}
