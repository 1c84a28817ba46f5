/*
 * LbsRequest subclass that LbsApi.getCardInfoList sends with a local processor attached; the
 * constructor passes context, VcomApi and listeners to LbsRequest, and the listener receives a
 * CardInfoListBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.CardInfoListBean;

/**
 * 乐园卡列表
 */

class CardInfoListRequest extends LbsRequest<CardInfoListBean> {

    CardInfoListRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<CardInfoListBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);
    }

}
