/*
 * LbsRequest subclass that LbsApi.getStudentNum sends with defaults merged with caller parameters;
 * the constructor passes context, VcomApi and listeners to LbsRequest, and the listener receives a
 * StudentNumBean.
 */
package com.valrivel.lbs.net;

import android.content.Context;

import com.android.volley.Response;
import com.valrivel.common.http.VcomApi;
import com.valrivel.lbs.datafactory.bean.StudentNumBean;

/**
 * 获取联系电话
 */

class StudentNumRequest extends LbsRequest<StudentNumBean> {

    StudentNumRequest(LbsApi api, Context context, VcomApi vcomApi, Response.Listener<StudentNumBean> listener, Response.ErrorListener errorListener) {
        super(context, vcomApi, listener, errorListener);
    }

}
