package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

/**
 * Each TopicInfo that passes is handed to repository.removeTopicInfo.
 */
class TopicSaveAction implements c.d.c_2<TopicInfo> {
    final TopicPresenter2 presenter;

    TopicSaveAction(TopicPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(TopicInfo info) {
        presenter.repository.removeTopicInfo(info);
    }

}
