package com.obteria.macyandlarry.topic;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.CookieUtils;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.GsonRequest;
import com.valrivel.common.utils.GsonUtil;

/**
 * Base for topic requests. It adds the session's ut cookie and treats any reply whose code message
 * is not success as an error.
 */
public class TopicRequest<T> extends GsonRequest<T> {
    private Parser<T> parser;

    public TopicRequest(Context context,
                        VcomApi api,
                        Response.Listener<T> listener,
                        Response.ErrorListener errorListener) {
        super(context, api, listener, errorListener);
        // The cookie is synced in the constructor, so it carries the ut of the session at the time
        // the request is built. Volley does not read the WebView cookie store, so ut also goes
        // out as the request's Cookie header.
        String ut = new AuthSession(context).getSsoAuthInfo().getUt();
        CookieUtils.syncCookie(context, api.url, "ut", ut);
        api.adRequestHeader("Cookie", "ut=" + ut);
    }

    @Override
    protected boolean hasError(String body) {
        try {
            BJQCodeMsg codeMsg = GsonUtil.fromJson(body, BJQCodeMsg.class);
            return !codeMsg.isSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A body that fails to parse as BJQCodeMsg also counts as an error.
        return true;
    }

    @Override
    protected T parseNetData(String data) throws DataParseError {
        // A parser set by setParser takes precedence. Otherwise GsonRequest's parsing is used.
        if (parser != null) return parser.parse(data);
        return super.parseNetData(data);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

    @Override
    public void setParser(Parser<T> parser) {
        this.parser = parser;
    }
}
