package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.content.Intent;

import com.obteria.macyandlarry.activity.PopDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Push type 401: the account is no longer signed in here (401 is the app's code for a ticket that
 * is no longer valid, BJQCodeMsg.TOKEN_INVALID). Opens the forced-logout dialog PopDialog over any
 * screen, with the pushed value[0].message_text (none: the dialog's own text); its OK closes the app.
 */
public class ForcedLogoutHandler extends BaseMessageHandler {

    public ForcedLogoutHandler(Context context, JSONObject json) {
        super(context, json);
    }

    /** Nothing to keep: the dialog is the whole notification, and the push is then acked. */
    @Override
    public boolean parse() {
        return true;
    }

    @Override
    public boolean store() {
        return true;
    }

    @Override
    public void showNotification() {
        JSONArray items = message.optJSONArray("value");
        JSONObject item = items != null ? items.optJSONObject(0) : null;
        context.startActivity(new Intent(context, PopDialog.class)
                .putExtra("", item != null ? item.optString("message_text") : "")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
