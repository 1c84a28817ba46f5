/*
 * Request type for sending homework, with the result typed as HWContent. It adds no behaviour and
 * passes context, endpoint, both callbacks and the parser chosen by the caller straight to
 * VCRequest.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.HWContent;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.VCRequest;

class HomeworkRequest extends VCRequest<HWContent> {

	HomeworkRequest(Context context, VcomApi api, Listener listener, ErrorListener errorListener, Parser parser) {
		super(context, api, listener, errorListener, parser);
	}

}
