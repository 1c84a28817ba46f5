package com.obteria.macyandlarry.topic2;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicInfoOnSubscribe implements OnSubscribe<TopicInfo> {
    private final TopicInfo offset;
    final TopicModelImpl model;

    TopicInfoOnSubscribe(TopicModelImpl model,TopicInfo offset) {
        this.model = model;
        this.offset = offset;
    }

    @Override
    public void call(Subscriber<? super TopicInfo> topicInfoSubscriber) {
        // Reads from the database on the subscribing thread and then calls onCompleted(). A database
        // exception is not caught here.
        topicInfoSubscriber.onNext(model.topicDb.loadTopicInfo(model.networkMode, model.classId, offset));
        topicInfoSubscriber.onCompleted();
    }

}
