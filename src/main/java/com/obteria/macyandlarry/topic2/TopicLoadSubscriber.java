package com.obteria.macyandlarry.topic2;

import c.ba;

import com.obteria.macyandlarry.entity.TopicInfo;

/**
 * Hands one TopicInfo to the view. onFinish is always called first, before either showTopicInfo or
 * onError.
 */
class TopicLoadSubscriber implements ba<TopicInfo> {
    final TopicPresenter2 presenter;

    TopicLoadSubscriber(TopicPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(TopicInfo topicInfo) {
        presenter.view.onFinish();
        presenter.view.showTopicInfo(topicInfo);
    }

    @Override
    public void d_() {
    }

    @Override
    public void a(Throwable throwable) {
        throwable.printStackTrace();
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(throwable));
    }

}
