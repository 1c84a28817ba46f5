/*
 * LbsRequest subclass that LbsApi.getMuteRules sends with defaults merged with caller parameters;
 * the constructor passes context, VcomApi and listeners to LbsRequest, and the listener receives a
 * MuteRulesListBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.MuteRulesListBean;

class MuteRulesRequest extends LbsRequest<MuteRulesListBean> {

    MuteRulesRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<MuteRulesListBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);

    }

}
