/*
 * Volley success callback for sign-in. It casts the response to a CodeMessage, closes the progress
 * dialog, and lets the activity's handleAccountState decide what follows; the CodeMessage itself
 * is not read.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

class SignInSuccessListener implements Response.Listener {
    final SignInActivity activity;

    SignInSuccessListener(SignInActivity activity) {
        this.activity = activity;
    }

    public void onSignInSuccess(CodeMessage codeMessage) {
        activity.dismissProgressDialog();
        activity.handleAccountState();
    }

    @Override
    public void onResponse(Object response) {
        onSignInSuccess((CodeMessage) response);
    }
}
