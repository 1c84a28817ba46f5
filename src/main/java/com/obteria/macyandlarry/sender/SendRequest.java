/*
 * Typed SynRequest yielding a Message for sendFlower; it passes context, api, future and parser
 * unchanged to the four-argument SynRequest constructor.
 */
package com.obteria.macyandlarry.sender;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.SynRequest;

class SendRequest extends SynRequest<Message> {
    SendRequest(Context context, VcomApi api, RequestFuture future, Parser parser) {
        super(context, api, future, parser);
    }
}
