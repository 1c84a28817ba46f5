/*
 * Action that passes each emitted TopicInfo, as the first argument, together with the captured
 * one, to the repository's removeDuplicates.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicCacheAction implements rx.functions.Action1<TopicInfo> {
    final TopicListPresenter owner;
    private final TopicInfo info;

    TopicCacheAction(TopicListPresenter topicPresenter2, TopicInfo topicInfo) {
        owner = topicPresenter2;
        info = topicInfo;
    }

    @Override
    public void call(TopicInfo newer) {
        owner.repository.removeDuplicates(newer, info);
    }
}
