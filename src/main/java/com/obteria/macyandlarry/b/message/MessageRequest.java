/*
 * Gson-backed request whose result is typed as Message, used by the unread-notice reminder. It
 * forwards context, endpoint and both callbacks to GsonRequest and adds nothing.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.GsonRequest;

class MessageRequest extends GsonRequest<Message>{

	MessageRequest(Context context, VcomApi api, Listener listener, ErrorListener errorListener) {
		super(context, api, listener, errorListener);
	}

}
