/*
 * Expands a [classId, latestTopicId] pair into the observable from loadTopic, which emits a
 * placeholder instead of failing on network errors.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.Topic;

class TopicFromIdsMapper implements rx.functions.Func1<String[], rx.Observable<Topic>> {
    final TopicPresenter presenter;

    TopicFromIdsMapper(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public rx.Observable<Topic> call(String[] idList) {
        return presenter.loadTopic(idList);
    }

}
