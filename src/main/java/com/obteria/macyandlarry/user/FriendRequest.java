/*
 * Package-private VCRequest for one Friend, used by getOtherProfile; it forwards every argument
 * unchanged to its base, so all parsing comes from the Parser it is given.
 */
package com.obteria.macyandlarry.user;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.Friend;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.VCRequest;

class FriendRequest extends VCRequest<Friend> {

	FriendRequest(Context context, VcomApi api, Listener<Friend> listener, ErrorListener errorListener,
			Parser<Friend> parser) {
		super(context, api, listener, errorListener, parser);
		
	}

}
