/*
 * Callback-style VCRequest typed to MessageTheme that forwards context, api, both listeners and a
 * parser, and adds no behavior of its own.
 */
package com.obteria.macyandlarry.request;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.VCRequest;

class ThemeMessageRequest extends VCRequest<MessageTheme> {

    ThemeMessageRequest(Context context, VcomApi api, Response.Listener<MessageTheme> listener, Response.ErrorListener errorListener, Parser parser) {
        super(context, api, listener, errorListener, parser);
    }

}
