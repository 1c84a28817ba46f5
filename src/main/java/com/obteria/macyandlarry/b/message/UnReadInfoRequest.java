/*
 * Gson-backed request that types the paged unread-info response as UnReadInfo. It adds no
 * behaviour and passes context, endpoint and both callbacks straight to GsonRequest.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.UnReadInfo;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.GsonRequest;

class UnReadInfoRequest extends GsonRequest<UnReadInfo> {

	UnReadInfoRequest(Context context, VcomApi api, Listener listener, ErrorListener errorListener) {
		super(context, api, listener, errorListener);
	}
}
