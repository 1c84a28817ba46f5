/*
 * Shows any Volley request error on the chat list as a short toast. The toast text comes from
 * ErrorHelper, built from the activity context and the error.
 */
package com.obteria.macyandlarry.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valrivel.lbs.net.ErrorHelper;

/**
 * 错误监听器
 */
class ChatListErrorListener implements Response.ErrorListener {
    final ChatListActivity activity;

    ChatListErrorListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, ErrorHelper.getErrorMessage(activity, error),
                Toast.LENGTH_SHORT).show();
    }
}
