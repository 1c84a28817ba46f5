/*
 * Package-private Gson request that maps the domain list reply into a List of Domain, adding
 * nothing beyond passing its arguments to GsonRequest.
 */
package com.obteria.macyandlarry.user;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.Domain;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.GsonRequest;

import java.util.List;

class DomainRequest extends GsonRequest<List<Domain>>{
	
	DomainRequest(Context context, VcomApi api,
			Listener<List<Domain>> listener, ErrorListener errorListener) {
		super(context,api,listener, errorListener);
	}
	
}
