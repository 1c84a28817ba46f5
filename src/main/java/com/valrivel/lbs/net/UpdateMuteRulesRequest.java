/*
 * LbsRequest subclass that LbsApi.updateMuteRules sends with merged parameters; the constructor
 * passes context, VcomApi and listeners to LbsRequest, and the listener receives a ResultBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.ResultBean;

/**
 * 保存修改禁言请求
 */

class UpdateMuteRulesRequest extends LbsRequest<ResultBean> {

    UpdateMuteRulesRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);

    }
}
