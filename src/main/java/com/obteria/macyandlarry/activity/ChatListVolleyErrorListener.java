/*
 * Error listener for ChatListActivity's Volley requests. It dismisses the shared dialog, then
 * shows ErrorMessageParser's text for the error as a long toast.
 */
package com.obteria.macyandlarry.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.DialogFactory;

class ChatListVolleyErrorListener implements ErrorListener {
    final ChatListActivity activity;

    ChatListVolleyErrorListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dismissal runs first so the dialog from DialogFactory does not stay open after a
        // failed request.
        DialogFactory.getInstance().dismiss();

        String errmsg = new ErrorMessageParser().getErrorMessage(activity, error);
        Toast.makeText(activity.getApplicationContext(), errmsg,
                Toast.LENGTH_LONG).show();
    }
}
