/*
 * Request type for posting a topic, with a BJQCodeMsg result. The ut cookie and the success check
 * are inherited from TopicRequest.
 */
package com.obteria.macyandlarry.topic;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.valrivel.common.http.VcomApi;

class SendTopicRequest extends TopicRequest<BJQCodeMsg> {

    SendTopicRequest(Context context,
                            VcomApi api,
                            Response.Listener<BJQCodeMsg> listener,
                            Response.ErrorListener errorListener) {
        super(context, api, listener, errorListener);
    }
}
