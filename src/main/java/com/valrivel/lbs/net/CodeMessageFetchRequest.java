package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.common.http.VcomApi;

/**
 * Holds its LbsApi; all other state for this CodeMessage call is passed to LbsRequest
 * unchanged.
 */
class CodeMessageFetchRequest extends LbsRequest<CodeMessage> {
	final LbsApi service;

	CodeMessageFetchRequest(LbsApi service, Context context, VcomApi api, Listener<CodeMessage> listener,
							ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
