/*
 * LbsRequest subclass that LbsApi.getMuteRulesList sends to the school-mode URL; the constructor
 * passes context, VcomApi and listeners to LbsRequest, and the listener receives a
 * MuteRulesListBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.MuteRulesListBean;

class SchoolModeRequest extends LbsRequest<MuteRulesListBean> {

    SchoolModeRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<MuteRulesListBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);

    }

}
