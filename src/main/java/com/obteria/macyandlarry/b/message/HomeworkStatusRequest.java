/*
 * Synchronous request type for homework submission status. It forwards context, endpoint and
 * RequestFuture to SynRequest, with the result typed as HWContentStatus.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class HomeworkStatusRequest extends SynRequest<HWContentStatus> {
	HomeworkStatusRequest(Context context, VcomApi api, RequestFuture future) {
		super(context, api, future);
	}
}
