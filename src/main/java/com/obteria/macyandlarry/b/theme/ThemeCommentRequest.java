/*
 * Synchronous request that types a reply as ThemeComment. It forwards context, endpoint and future
 * to SynRequest, and submitComment attaches the parser afterwards.
 */
package com.obteria.macyandlarry.b.theme;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class ThemeCommentRequest extends SynRequest<ThemeComment> {

	ThemeCommentRequest(Context context, VcomApi api, RequestFuture future) {
		super(context, api, future);
	}

}
