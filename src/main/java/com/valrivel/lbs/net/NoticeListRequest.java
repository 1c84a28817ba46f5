package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.NoticeListBean;

/**
 * Holds its LbsApi; the NoticeListBean api, listener and errorListener are handed to
 * LbsRequest unchanged.
 */
class NoticeListRequest extends LbsRequest<NoticeListBean> {
	final LbsApi service;

	NoticeListRequest(LbsApi service, Context context, VcomApi api, Listener<NoticeListBean> listener,
					   ErrorListener errorListener) {
		super(context, api, listener, errorListener);
		this.service = service;
	}

}
