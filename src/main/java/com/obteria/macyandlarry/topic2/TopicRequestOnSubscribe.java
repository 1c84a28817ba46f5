package com.obteria.macyandlarry.topic2;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.BjqRequestTime;
import com.obteria.macyandlarry.entity.TopicInfo;

class TopicRequestOnSubscribe implements OnSubscribe<TopicInfo> {
    private final BjqRequestTime time;
    final TopicModelImpl model;

    TopicRequestOnSubscribe(TopicModelImpl model,BjqRequestTime time) {
        this.model = model;
        this.time = time;
    }

    @Override
    public void call(Subscriber<? super TopicInfo> topicInfoSubscriber) {
        try {
            // Loads the topics after time.bDate (a refresh: the server takes bDate as the lower
            // bound), and MoreTopicProcessor receives the same classId.
            // onCompleted() runs only after a successful result; on a VolleyError the error goes to the
            // subscriber and onCompleted() is skipped.
            topicInfoSubscriber.onNext(TopicApi
                    .loadTopicsBeforeDate(model.context, model.networkMode, model.classId, time.bDate,
                            new MoreTopicProcessor(this, model, model.classId)));
            topicInfoSubscriber.onCompleted();
        } catch (VolleyError e) {
            e.printStackTrace();
            topicInfoSubscriber.onError(e);
        }
    }

}
