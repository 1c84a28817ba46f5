package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.common.http.VcomApi;

/**
 * Adds only the held LbsApi; the api, listener and errorListener pass unchanged to
 * LbsRequest.
 */
class CodeMessageRequest extends LbsRequest<CodeMessage> {
	final LbsApi service;

	CodeMessageRequest(LbsApi service, Context context, VcomApi api, Listener<CodeMessage> listener,
					   ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
