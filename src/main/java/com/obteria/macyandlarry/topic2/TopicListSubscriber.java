/*
 * Hands each loaded topic to the presenter's listener and logs a failure by its exception class
 * name only; completion needs no action.
 */
package com.obteria.macyandlarry.topic2;

import rx.Observer;

import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.util.AppLogger;

class TopicListSubscriber implements Observer<Topic> {
    final TopicPresenter presenter;

    TopicListSubscriber(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Topic topic) {
		presenter.listener.onTopicLoaded(topic);
    }

    @Override
    public void onError(Throwable throwable) {
        // Neither the message nor the stack trace is logged here.
        AppLogger.logError("加载班级圈动态失败:reason=" + throwable.getClass().getName());
    }

    @Override
    public void onCompleted() {
    }

}
