package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.CircleAreaListBean;

/**
 * Holds its LbsApi; the CircleAreaListBean api and both listeners are handed to
 * LbsRequest as given.
 */
class CircleAreaListRequest extends LbsRequest<CircleAreaListBean> {
	final LbsApi service;

	CircleAreaListRequest(LbsApi service, Context context, VcomApi api, Listener<CircleAreaListBean> listener,
					   ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
