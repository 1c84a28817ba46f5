/*
 * SynRequest typed to ThemeComment whose constructor passes no parser; in HomeWorkRequests one is
 * attached with setParser before getResult.
 */
package com.obteria.macyandlarry.request;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class ThemeCommentRequest extends SynRequest<ThemeComment> {
    ThemeCommentRequest(Context context, VcomApi api, RequestFuture<ThemeComment> future) {
        super(context, api, future);
    }
}
