/*
 * Observer for a status-merge result: true makes the list view show its empty state and false does
 * nothing. Errors are printed and logged as a debug message with the throwable's class name,
 * without reaching the view.
 */
package com.obteria.macyandlarry.topic2;

import rx.Observer;

import com.obteria.macyandlarry.util.AppLogger;

class StatusUpdateSubscriber implements Observer<Boolean> {

    final TopicListPresenter owner;

    StatusUpdateSubscriber(TopicListPresenter topicPresenter2) {
        owner = topicPresenter2;
    }

    @Override
    public void onNext(Boolean updated) {
        if(updated) {
            owner.view.showEmpty();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        AppLogger.logDebug("更新评论点赞失败:reason=" + throwable.getClass().getName());
    }
}
