/*
 * Applies fillTopic to each topic, so a failed-request placeholder becomes the class's stored
 * topic before it reaches the listener.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.Topic;

class TopicReadMapper implements rx.functions.Func1<Topic, Topic> {
    final TopicPresenter presenter;

    TopicReadMapper(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Topic call(Topic topic) {
        return presenter.fillTopic(topic);
    }
}
