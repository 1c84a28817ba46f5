package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

/**
 * Saves each loaded TopicInfo through the repository as it passes.
 */
class TopicRefreshAction2 implements c.d.c_2<TopicInfo> {
    final TopicPresenter2 owner;

    TopicRefreshAction2(TopicPresenter2 topicPresenter2) {
        owner = topicPresenter2;
    }

    @Override
    public void a(TopicInfo info) {
        owner.repository.saveTopicInfo(info);
    }
}
