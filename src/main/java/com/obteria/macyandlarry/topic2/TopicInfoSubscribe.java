package com.obteria.macyandlarry.topic2;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.BjqRequestTime;
import com.obteria.macyandlarry.entity.TopicInfo;

/**
 * Loads the class's topics older than the request time's aDate (a load-more). The processor
 * stores them under the class id before they reach the subscriber.
 */
class TopicInfoSubscribe implements OnSubscribe<TopicInfo> {
    private final BjqRequestTime requestTime;
    final TopicModelImpl owner;

    TopicInfoSubscribe(TopicModelImpl model, BjqRequestTime requestTime) {
        owner = model;
        this.requestTime = requestTime;
    }

    @Override
    public void call(Subscriber<? super TopicInfo> subscriber) {
        try {
            TopicInfo topicInfo = TopicApi.loadTopicsAfterDate(owner.context, owner.networkMode,
                    owner.classId, requestTime.aDate,
                    new TopicInfoProcessor(owner, owner.classId));

            subscriber.onNext(topicInfo);
            subscriber.onCompleted();
        } catch (VolleyError error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
