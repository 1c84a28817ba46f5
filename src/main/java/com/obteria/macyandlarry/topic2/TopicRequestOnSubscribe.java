package com.obteria.macyandlarry.topic2;

import c.av;
import c.bu;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.BjqRequestTime;
import com.obteria.macyandlarry.entity.TopicInfo;

class TopicRequestOnSubscribe implements av<TopicInfo> {
    private final BjqRequestTime time;
    final TopicModelImpl model;

    TopicRequestOnSubscribe(TopicModelImpl model,BjqRequestTime time) {
        this.model = model;
        this.time = time;
    }

    @Override
    public void a(bu<? super TopicInfo> topicInfoSubscriber) {
        try {
            // Loads the page before time.bDate, and MoreTopicProcessor receives the same classId.
            // d_() runs only after a successful result; on a VolleyError the error goes to the
            // subscriber and d_() is skipped.
            topicInfoSubscriber.a(TopicApi
                    .loadTopicsBeforeDate(model.context, model.networkMode, model.classId, time.bDate,
                            new MoreTopicProcessor(this, model, model.classId)));
            topicInfoSubscriber.d_();
        } catch (VolleyError e) {
            e.printStackTrace();
            topicInfoSubscriber.a(e);
        }
    }

}
