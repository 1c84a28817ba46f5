/*
 * Action that passes a loaded page and the captured TopicInfo to the presenter's cacheTopicInfo.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicMoreAction implements rx.functions.Action1<TopicInfo> {
    final TopicListPresenter owner;
    private final TopicInfo info;

    TopicMoreAction(TopicListPresenter topicPresenter2, TopicInfo topicInfo) {
        owner = topicPresenter2;
        info = topicInfo;
    }

    @Override
    public void call(TopicInfo topicInfo) {
        // A null page or a page with null items is skipped; an empty items list still passes
        // through.
        if(topicInfo == null || topicInfo.items == null) {
            return;
        }

        owner.cacheTopicInfo(topicInfo, info);
    }
}
