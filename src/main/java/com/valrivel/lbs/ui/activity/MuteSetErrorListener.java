/*
 * Handles a failed submit from MuteModeSetActivity. It closes the shared progress dialog and then
 * shows ErrorHelper's message for the VolleyError in a long Toast. This listener does not finish
 * the activity, so the user stays on the screen.
 */
package com.valrivel.lbs.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.common.utils.DialogUtil;

/**
 * MuteModeSetActivity 的提交结果 Volley ErrorListener。
 * 错误时先 dismiss ProgressDialog 再 Toast。
 */
class MuteSetErrorListener implements Response.ErrorListener {

    final MuteModeSetActivity activity;

    MuteSetErrorListener(MuteModeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        DialogUtil.getInstance().dismissProgressDialog();
        android.widget.Toast.makeText(this.activity,
                com.valrivel.lbs.net.ErrorHelper.getErrorMessage(this.activity, arg0),
                android.widget.Toast.LENGTH_LONG).show();
    }
}
