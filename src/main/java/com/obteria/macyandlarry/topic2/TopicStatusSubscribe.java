/*
 * Observable source that fetches the newest statuses for the captured TopicInfo's topics and emits
 * them once, followed by completion. The request names the topics by info.getIdList() and sends
 * info.maxUpdateTime, and it is given a TopicStatusProcessor so the statuses are written to
 * topicDb.
 */
package com.obteria.macyandlarry.topic2;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.entity.TopicStatus;

import java.util.ArrayList;
import java.util.List;

class TopicStatusSubscribe implements OnSubscribe<List<TopicStatus>> {
    private final TopicInfo info;
    final TopicModelImpl owner;

    TopicStatusSubscribe(TopicModelImpl model, TopicInfo info) {
        owner = model;
        this.info = info;
    }

    @Override
    public void call(Subscriber<? super List<TopicStatus>> subscriber) {
        try {
            String idList = info.getIdList();
            String maxUpdateTime = info.maxUpdateTime;
            List<TopicStatus> statusList = TopicApi.getNewestTopicStatus(owner.context, idList, maxUpdateTime, new
                    TopicStatusProcessor(owner));

            subscriber.onNext(statusList);
            subscriber.onCompleted();
        } catch (VolleyError error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
