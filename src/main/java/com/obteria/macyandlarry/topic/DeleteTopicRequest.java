/*
 * Request type for deleting a topic. Its result is a BJQCodeMsg, and the ut cookie setup and the
 * BJQCodeMsg success check come unchanged from TopicRequest.
 */
package com.obteria.macyandlarry.topic;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.valrivel.common.http.VcomApi;

class DeleteTopicRequest extends TopicRequest<BJQCodeMsg> {

    DeleteTopicRequest(Context context,
                              VcomApi api,
                              Response.Listener<BJQCodeMsg> listener,
                              Response.ErrorListener errorListener) {
        super(context, api, listener, errorListener);
    }
}
