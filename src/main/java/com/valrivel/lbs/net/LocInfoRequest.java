/*
 * LbsRequest subclass that LbsApi.getLocInfo builds, tags with cardId and returns; the constructor
 * passes context, VcomApi and listeners to LbsRequest, and the listener receives a LocInfoBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.LocInfoBean;

/**
 * 当前位置
 */

class LocInfoRequest extends LbsRequest<LocInfoBean> {


    LocInfoRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<LocInfoBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);
    }


}
