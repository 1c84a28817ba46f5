package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.MonitorStateBean;

/**
 * Holds its LbsApi; the MonitorStateBean api and both listeners are handed to
 * LbsRequest as given.
 */
class MonitorStateRequest extends LbsRequest<MonitorStateBean> {
	final LbsApi service;

	MonitorStateRequest(LbsApi service, Context context, VcomApi api, Listener<MonitorStateBean> listener,
			ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
