/*
 * LbsRequest subclass that LbsApi.bindUserCard sends with its merged parameters; the constructor
 * passes context, VcomApi and listeners to LbsRequest, and the listener receives a ResultBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.ResultBean;

/**
 * 绑定卡
 */

class BindCardRequest extends LbsRequest<ResultBean> {


    BindCardRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);

    }
}
