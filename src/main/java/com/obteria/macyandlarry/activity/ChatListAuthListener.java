/*
 * Handles a successful SSO authorization reply for ChatListActivity by dismissing the shared
 * dialog and opening BJQActivity. It passes the reply's ut value as the cookie, its school classes
 * serialized to JSON, its head photo, and message type 16.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.activity.messages.BJQActivity;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.util.DialogFactory;
import com.valrivel.common.utils.GsonUtil;

class ChatListAuthListener implements Listener<SSOAuthInfo> {
    final ChatListActivity activity;

    ChatListAuthListener(ChatListActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is dismissed first so it is not left open over the new screen. schoolClasses goes
     * through GsonUtil so it arrives as a single string extra.
     */
    public void openBjqActivity(SSOAuthInfo sso) {
        DialogFactory.getInstance().dismiss();
        String cookie = sso.getUt();
        Intent intent = new Intent(activity, BJQActivity.class);
        intent.putExtra("message_type", 16);
        intent.putExtra("classInfo", GsonUtil.toJson(sso.schoolClasses));
        intent.putExtra("cookie", cookie);
        intent.putExtra("headPhoto", sso.headPhoto);
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(SSOAuthInfo sso) {
        // 请求成功后，服务器返回的结果对象。
        openBjqActivity(sso);
    }
}
