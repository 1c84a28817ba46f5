/*
 * Handles a failed user-info request: it hides the progress dialog, turns the Volley error into a
 * message and shows that message as a short toast.
 */
package com.obteria.macyandlarry.activity;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;

class UserInfoErrorListener implements Response.ErrorListener {
    final UserInfoActivity activity;
    private final ProgressDialog dialog;

    UserInfoErrorListener(UserInfoActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // UserInfoResponseListener also sends parse failures here, after it has already dismissed
        // this same dialog.
        dialog.dismiss();
        String errorMessage = new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error);
        activity.showShortToast(errorMessage);
    }
}
