/*
 * Request type for posting a comment, typed to TopicComment. It inherits cookie setup and the
 * success check from TopicRequest, and sendComment supplies the parser.
 */
package com.obteria.macyandlarry.topic;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.TopicComment;
import com.valrivel.common.http.VcomApi;

class SendCommentRequest extends TopicRequest<TopicComment> {

    SendCommentRequest(Context context,
                              VcomApi api,
                              Response.Listener<TopicComment> listener,
                              Response.ErrorListener errorListener) {
        super(context, api, listener, errorListener);
    }
}
