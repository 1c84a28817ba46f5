package com.obteria.macyandlarry.topic2;

import c.av;
import c.bu;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicInfoOnSubscribe implements av<TopicInfo> {
    private final TopicInfo offset;
    final TopicModelImpl model;

    TopicInfoOnSubscribe(TopicModelImpl model,TopicInfo offset) {
        this.model = model;
        this.offset = offset;
    }

    @Override
    public void a(bu<? super TopicInfo> topicInfoSubscriber) {
        // Reads from the database on the subscribing thread and then calls d_(). A database
        // exception is not caught here.
        topicInfoSubscriber.a(model.topicDb.loadTopicInfo(model.networkMode, model.classId, offset));
        topicInfoSubscriber.d_();
    }

}
