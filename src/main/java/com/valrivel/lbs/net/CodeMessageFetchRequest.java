package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.common.http.VcomApi;

/**
 * Holds its LbsApi; all other state for this CodeMessage call is passed to PlayAnimationRunnable
 * unchanged.
 */
class CodeMessageFetchRequest extends PlayAnimationRunnable<CodeMessage> {
	final LbsApi service;

	CodeMessageFetchRequest(LbsApi service, Context context, VcomApi<CodeMessage> api, Listener<CodeMessage> listener,
							ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
