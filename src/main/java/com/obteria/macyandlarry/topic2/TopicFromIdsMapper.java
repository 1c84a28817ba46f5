package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.Topic;

class TopicFromIdsMapper implements c.d.aa<String[], c.c_2<Topic>> {
    final TopicPresenter presenter;

    TopicFromIdsMapper(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c.c_2<Topic> a(String[] idList) {
        return presenter.loadTopic(idList);
    }

}
