/*
 * Shows a failed request to the user directly: it closes the shared dialog, turns the Volley error
 * into a message using the session's context, and shows that message as a short toast.
 */
package com.obteria.macyandlarry.auth;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.DialogFactory;

class AuthErrorToastListener implements Response.ErrorListener {
    final AuthSession authSession;

    AuthErrorToastListener(AuthSession authSession) {
        this.authSession = authSession;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismissed first so a dialog opened for the request does not stay on screen under the
        // toast.
        DialogFactory.getInstance().dismiss();
        ErrorMessageParser errorMessageParser = new ErrorMessageParser();
        String errorMessage = errorMessageParser.getErrorMessage(authSession.context, volleyError);
        Toast.makeText(authSession.context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
