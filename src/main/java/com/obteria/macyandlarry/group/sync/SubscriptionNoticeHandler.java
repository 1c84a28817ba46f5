/*
 * Collects "message_text" from each entry of the "value" array, but only when
 * AuthSession.needsBuyNotice() is true. showNotification then sends that text as a tab-tip
 * broadcast after the base chat-tab broadcasts. Nothing is stored, and sendAck is overridden to
 * send nothing.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obteria.macyandlarry.auth.AuthSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionNoticeHandler extends BaseMessageHandler {


    /**
     * Texts are joined with no separator, so "A" and "B" become "AB". The field stays empty when
     * the notice is not needed, and an empty text suppresses every broadcast in showNotification.
     */
    private String messageText = "";

    public SubscriptionNoticeHandler(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean parse() throws JSONException {
        super.parse();
        AuthSession authSession = new AuthSession(context);
        if (authSession.needsBuyNotice()) {
            JSONArray jsonArray = new JSONArray(message.getString("value"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                messageText += itemJson.getString("message_text");
            }
        }
        return true;

    }

    @Override
    public boolean store() {
        return true;
    }

    @Override
    public void showNotification() {

        try {
            if (!TextUtils.isEmpty(messageText)) {

                super.showNotification();
                Intent userCenterIntent = new Intent("showtabtip");
                userCenterIntent.putExtra("info", "dinggou_tongzhi_tip");
                userCenterIntent.putExtra("msg", messageText);
                context.sendBroadcast(userCenterIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //该类型消息 不用回复ACK
    @Override
    public void sendAck() {

    }
}
