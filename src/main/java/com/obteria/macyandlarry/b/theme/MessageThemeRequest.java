/*
 * Request type for sending a theme message, with the result typed as MessageTheme. It passes
 * context, endpoint, callbacks and the caller's parser to VCRequest unchanged, so ThemeApi chooses
 * MessageThemeParser for it.
 */
package com.obteria.macyandlarry.b.theme;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.VCRequest;

class MessageThemeRequest extends VCRequest<MessageTheme> {

	MessageThemeRequest(Context context, VcomApi api, Listener listener, ErrorListener errorListener, Parser parser) {
		super(context, api, listener, errorListener, parser);
	}

}
