package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.Topic;

class TopicReadMapper implements c.d.aa<Topic, Topic> {
    final TopicPresenter presenter;

    TopicReadMapper(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Topic a(Topic topic) {
        return presenter.fillTopic(topic);
    }
}
