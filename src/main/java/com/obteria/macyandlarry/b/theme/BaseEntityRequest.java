/*
 * Synchronous request whose result is a BaseEntity, which updateLeaveStatus reduces to its success
 * flag. It only forwards context, endpoint and future to SynRequest.
 */
package com.obteria.macyandlarry.b.theme;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.BaseEntity;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class BaseEntityRequest extends SynRequest<BaseEntity> {

	BaseEntityRequest(Context context, VcomApi api, RequestFuture future) {
		super(context, api, future);
	}

}
