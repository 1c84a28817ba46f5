/*
 * Volley error callback for sign-in. It closes the progress dialog, turns the error into a
 * message, closes any open factory dialogs, and builds a centred dialog that shows the message
 * with a single OK button.
 */
package com.obteria.macyandlarry.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.DialogFactory;
import com.zzvcom.eduxin.hunan.R;

class SignInErrorListener implements Response.ErrorListener {
    final SignInActivity activity;

    SignInErrorListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        ErrorMessageParser errorMessageParser = new ErrorMessageParser();
        // ErrorMessageParser maps the VolleyError to readable text using the activity's context.
        String errorMsg = errorMessageParser.getErrorMessage(activity.getActivityContext(), error);
        // Open factory dialogs are dismissed before the new one is created, so the error dialog
        // does not stack on an older one.
        DialogFactory.dismissAll();
        Dialog dialog = DialogFactory.createDialog(activity, R.layout.act_register_retrydialog, Gravity.CENTER, 1.0f);
        TextView showinfo = (TextView) dialog.findViewById(R.id.showinfo);
        showinfo.setText(errorMsg);
        Button lijidenglu = (Button) dialog.findViewById(R.id.lijidenglu);
        lijidenglu.setText(R.string.alert_dialog_ok);
        // The only button dismisses this dialog through RetryDialogDismissListener; the user has
        // to start sign-in again by hand.
        lijidenglu.setOnClickListener(new RetryDialogDismissListener(this, dialog));
    }
}
