/*
 * Request type for liking a topic, typed to TopicLike. Cookie setup and the success check come
 * from TopicRequest, and likeTopic sets its parser.
 */
package com.obteria.macyandlarry.topic;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.TopicLike;
import com.valrivel.common.http.VcomApi;

class LikeTopicRequest extends TopicRequest<TopicLike> {

    LikeTopicRequest(Context context,
                            VcomApi api,
                            Response.Listener<TopicLike> listener,
                            Response.ErrorListener errorListener) {
        super(context, api, listener, errorListener);
    }
}
