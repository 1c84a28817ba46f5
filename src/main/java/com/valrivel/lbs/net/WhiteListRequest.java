/*
 * LbsRequest subclass that LbsApi.getWhiteList sends with defaults merged with caller parameters;
 * the constructor passes context, VcomApi and listeners to LbsRequest, and the listener receives a
 * WhiteListListBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.WhiteListListBean;

/**
 * 获取朋友列表
 */

class WhiteListRequest extends LbsRequest<WhiteListListBean> {

    WhiteListRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<WhiteListListBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);

    }

}
