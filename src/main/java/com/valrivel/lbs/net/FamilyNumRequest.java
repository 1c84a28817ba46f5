/*
 * LbsRequest subclass that LbsApi.getFamilyNumList sends with defaults merged with caller
 * parameters; the constructor passes context, VcomApi and listeners to LbsRequest, and the
 * listener receives a FamilyNumListBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.FamilyNumListBean;

/**
 * 获取亲情联系
 */

class FamilyNumRequest extends LbsRequest<FamilyNumListBean> {

    FamilyNumRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<FamilyNumListBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);
    }

}
