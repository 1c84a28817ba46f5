/*
 * Request type for deleting a comment. It fixes the result to BJQCodeMsg and inherits the ut
 * cookie and success check from TopicRequest.
 */
package com.obteria.macyandlarry.topic;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.valrivel.common.http.VcomApi;

class DeleteCommentRequest extends TopicRequest<BJQCodeMsg> {

    DeleteCommentRequest(Context context, VcomApi api, Response.Listener<BJQCodeMsg> listener, Response.ErrorListener errorListener) {
        super(context, api, listener, errorListener);
    }
}
