/*
 * LbsRequest subclass that LbsApi.updateSchoolMode sends to the school-mode update URL; the
 * constructor passes context, VcomApi and listeners to LbsRequest, and the listener receives a
 * ResultBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.ResultBean;

/**
 * 保存修改上课禁用请求
 */

class UpdateSchoolModeRequest extends LbsRequest<ResultBean> {

    UpdateSchoolModeRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);

    }
}
