/*
 * Narrows VCRequest to MessageTheme and forwards context, API, Volley listeners and parser to the
 * superclass unchanged, adding no behaviour of its own. ThemeEditRequests.replyTheme also attaches
 * a LocalProcessor to it before submission.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.VCRequest;

/**
 * Asynchronous MessageTheme request for replies; replyTheme passes a null context and
 * HomeworkThemeParser.
 */
class ThemeReplyRequest extends VCRequest<MessageTheme> {

    ThemeReplyRequest(Context context, VcomApi api, Listener<MessageTheme> listener,
            ErrorListener errorListener, Parser<MessageTheme> parser) {
        super(context, api, listener, errorListener, parser);
    }

}
