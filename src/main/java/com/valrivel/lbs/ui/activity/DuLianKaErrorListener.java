/*
 * Shows any Volley failure it receives on DuLianKaEditActivity as a long toast, with ErrorHelper
 * turning the VolleyError into text; nothing else changes.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

/**
 * 异常监听器
 *
 */
class DuLianKaErrorListener
    implements com.android.volley.Response.ErrorListener
{

    public void onErrorResponse(VolleyError volleyerror)
    {
        Toast.makeText(activity, ErrorHelper.getErrorMessage(activity, volleyerror), Toast.LENGTH_LONG).show();
    }

    final DuLianKaEditActivity activity;

    DuLianKaErrorListener(DuLianKaEditActivity dulianka)
    {
        activity = dulianka;
    }
}
