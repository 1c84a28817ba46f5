/*
 * Rx step that saves each emitted page through the presenter's repository; in loadTopic it runs
 * after caching, on io.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicPageSaveAction implements rx.functions.Action1<TopicInfo> {
    final TopicListPresenter owner;

    TopicPageSaveAction(TopicListPresenter topicPresenter2) {
        owner = topicPresenter2;
    }

    @Override
    public void call(TopicInfo info) {
        owner.repository.saveTopicInfo(info);
    }
}
