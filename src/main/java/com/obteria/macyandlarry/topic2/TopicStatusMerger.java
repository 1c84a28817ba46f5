/*
 * Merges the fetched status list into the captured TopicInfo via its updateStatus and emits the
 * boolean that call returns.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.entity.TopicStatus;

import java.util.List;

class TopicStatusMerger implements rx.functions.Func1<List<TopicStatus>, Boolean> {

    final TopicListPresenter owner;
    private final TopicInfo info;

    TopicStatusMerger(TopicListPresenter topicPresenter2, TopicInfo topicInfo) {
        owner = topicPresenter2;
        info = topicInfo;
    }

    @Override
    public Boolean call(List<TopicStatus> topicStatuss) {
        return info.updateStatus(topicStatuss);
    }
}
