/*
 * Package-private Gson request that maps the version reply into UxinVersion, only forwarding its
 * arguments to GsonRequest.
 */
package com.obteria.macyandlarry.version;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.GsonRequest;

class VersionRequest  extends GsonRequest<UxinVersion> {
	VersionRequest(Context context, VcomApi api, Listener<UxinVersion> listener,
			ErrorListener errorListener) {
		super(context,api,listener, errorListener);
	}
	
}
