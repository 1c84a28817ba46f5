/*
 * Handles a failed Volley request for MuteModeActivity by closing the shared progress dialog and
 * then showing ErrorHelper's message in a long Toast.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.common.utils.DialogUtil;
import com.valrivel.lbs.net.ErrorHelper;

/**
 * MuteModeActivity 的 Volley ErrorListener。
 * 与普通 ErrorListener 区别：错误时先 dismiss ProgressDialog。
 */
class MuteModeProgressErrorListener implements Response.ErrorListener {

    final MuteModeActivity activity;

    MuteModeProgressErrorListener(MuteModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        // The dialog is dismissed before the Toast so the spinner does not stay up once the
        // request has ended with an error.
        DialogUtil.getInstance().dismissProgressDialog();
        Toast.makeText(this.activity, ErrorHelper.getErrorMessage(this.activity, arg0),
                Toast.LENGTH_LONG).show();
    }
}
