/*
 * Success callback for the share authorization request. It hides the loading indicator and
 * serializes the returned school classes to JSON. It then opens Share2BjqActivity with that JSON
 * under "classInfo" and the message to share under "share_message".
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Intent;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.valrivel.common.utils.GsonUtil;

class ShareAuthSuccessListener implements Response.Listener {
    final HWCircleActivity activity;
    private final MessageTheme shareMessage;
    ShareAuthSuccessListener(HWCircleActivity activity, MessageTheme shareMessage) {
        this.activity = activity;
        this.shareMessage = shareMessage;
    }

    @Override
    public void onResponse(Object response) {
        SSOAuthInfo sso = (SSOAuthInfo) response;
        openShareActivity(sso);
    }

    public void openShareActivity(SSOAuthInfo sso) {
        activity.hideLoading();
        String ut = sso.getUt();
        Intent it = new Intent(activity.getActivityContext(), Share2BjqActivity.class);
        // The class list travels as a JSON string extra, so the receiving screen has to parse it
        // back into class entries.
        String shareClassJson = GsonUtil.toJson(sso.schoolClasses);
        it.putExtra("classInfo", shareClassJson);
        it.putExtra("share_message", shareMessage);
        activity.startActivity(it);
    }
}
