/*
 * Clears the repository's cached topics each time a TopicInfo passes through; the value itself is
 * never read.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicRefreshAction implements rx.functions.Action1<TopicInfo> {
    final TopicListPresenter presenter;

    TopicRefreshAction(TopicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(TopicInfo info) {
        presenter.repository.clearCache();
    }

}
