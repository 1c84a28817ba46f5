package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.ResultBean;

/**
 * Adds only the held LbsApi; the api, listener and errorListener pass unchanged to
 * LbsRequest.
 */
class ResultQueryRequest extends LbsRequest<ResultBean> {
	final LbsApi service;

	ResultQueryRequest(LbsApi service, Context context, VcomApi api, Listener<ResultBean> listener,
					   ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
