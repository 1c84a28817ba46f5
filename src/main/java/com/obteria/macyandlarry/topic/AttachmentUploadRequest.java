package com.obteria.macyandlarry.topic;

import com.android.volley.Response;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.valrivel.common.BaseApp;
import com.valrivel.common.http.CookieUtils;
import com.valrivel.common.http.request.UploadRequest;
import com.valrivel.common.utils.GsonUtil;

/**
 * Upload request that adds the ut cookie using the app-wide context, since no context is passed
 * in. Volley does not read the WebView cookie store, so ut also goes out as the Cookie header.
 */
public class AttachmentUploadRequest extends UploadRequest {

    public AttachmentUploadRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        String ut = new AuthSession(BaseApp.getContext()).getSsoAuthInfo().getUt();
        CookieUtils.syncCookie(BaseApp.getContext(), url, "ut", ut);
        getHeaders().put("Cookie", "ut=" + ut);
    }

    @Override
    protected boolean hasError(String body) {
        try {
            BJQCodeMsg codeMsg = GsonUtil.fromJson(body, BJQCodeMsg.class);
            return !codeMsg.isSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in TopicRequest, an unparseable body or a non-success code message is treated as an
        // error.
        return true;
    }
}
