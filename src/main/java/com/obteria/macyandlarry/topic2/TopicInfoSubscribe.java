package com.obteria.macyandlarry.topic2;

import c.av;
import c.bu;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.BjqRequestTime;
import com.obteria.macyandlarry.entity.TopicInfo;

/**
 * Loads the class's topics newer than the request time's date. The processor stores them under the
 * class id before they reach the subscriber.
 */
class TopicInfoSubscribe implements av<TopicInfo> {
    private final BjqRequestTime requestTime;
    final TopicModelImpl owner;

    TopicInfoSubscribe(TopicModelImpl model, BjqRequestTime requestTime) {
        owner = model;
        this.requestTime = requestTime;
    }

    @Override
    public void a(bu<? super TopicInfo> subscriber) {
        try {
            TopicInfo topicInfo = TopicApi.loadTopicsAfterDate(owner.context, owner.networkMode,
                    owner.classId, requestTime.aDate,
                    new TopicInfoProcessor(owner, owner.classId));

            subscriber.a(topicInfo);
            subscriber.d_();
        } catch (VolleyError error) {
            error.printStackTrace();
            subscriber.a(error);
        }
    }
}
