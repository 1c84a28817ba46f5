/*
 * Ends the view's loading state before showing either a loaded TopicInfo or an error; onFinish
 * runs first in both paths.
 */
package com.obteria.macyandlarry.topic2;

import rx.Observer;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicLoadSubscriber implements Observer<TopicInfo> {
    final TopicListPresenter presenter;

    TopicLoadSubscriber(TopicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(TopicInfo topicInfo) {
        presenter.view.onFinish();
        presenter.view.showTopicInfo(topicInfo);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        presenter.view.onFinish();
        // The error reaches the view as a VolleyError through the presenter's conversion, after
        // its stack trace is printed.
        presenter.view.onError(presenter.toVolleyError(throwable));
    }

}
