/*
 * Shows ErrorHelper's message for a failed Volley request as a short toast on
 * ChatListForJiShiTongXunActivity. Unlike the other error listener, it does not dismiss any
 * dialog.
 */
package com.obteria.macyandlarry.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

class JiShiTongXunLbsErrorListener implements ErrorListener {
    final ChatListForJiShiTongXunActivity activity;

    JiShiTongXunLbsErrorListener(ChatListForJiShiTongXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, ErrorHelper.getErrorMessage(activity, error), Toast.LENGTH_SHORT).show();
    }
}
