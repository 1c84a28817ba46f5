/*
 * For each TopicInfo passing through, calls the repository's removeTopicInfo with it; nothing else
 * is done with the value.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicSaveAction implements rx.functions.Action1<TopicInfo> {
    final TopicListPresenter presenter;

    TopicSaveAction(TopicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(TopicInfo info) {
        presenter.repository.removeTopicInfo(info);
    }

}
