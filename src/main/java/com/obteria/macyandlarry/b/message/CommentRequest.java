/*
 * Gives SynRequest the ThemeComment result type. postComment builds it without a parser argument
 * and then sets ThemeCommentParser2 on it before reading getResult.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class CommentRequest extends SynRequest<ThemeComment> {

    CommentRequest(Context context, VcomApi api, RequestFuture<ThemeComment> future) {
        super(context, api, future);
    }

}
