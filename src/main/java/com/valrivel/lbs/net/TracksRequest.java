package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.TracksBean;

/**
 * Adds only the held LbsApi; the TracksBean api and both listeners go to LbsRequest.
 */
class TracksRequest extends LbsRequest<TracksBean> {
	final LbsApi service;

	TracksRequest(LbsApi service, Context context, VcomApi api, Listener<TracksBean> listener,
					   ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
