package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.common.http.VcomApi;

/**
 * Holds its LbsApi; the api, listener and errorListener for this CodeMessage call go to
 * LbsRequest.
 */
class CodeMessageSubmitRequest extends LbsRequest<CodeMessage> {
	final LbsApi service;

	CodeMessageSubmitRequest(LbsApi service, Context context, VcomApi api, Listener<CodeMessage> listener,
							 ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
