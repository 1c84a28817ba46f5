/*
 * Observer that shows a loaded page of older topics in the list view. On error it ends the view's
 * loading state with onFinish, then reports the converted error.
 */
package com.obteria.macyandlarry.topic2;

import rx.Observer;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicPageSubscriber implements Observer<TopicInfo> {

    final TopicListPresenter owner;

    TopicPageSubscriber(TopicListPresenter topicPresenter2) {
        owner = topicPresenter2;
    }

    @Override
    public void onNext(TopicInfo topicInfo) {
        // When has_more is true the view is cleared first, so the shown page starts from an empty
        // list; a null topicInfo would throw here.
        if(topicInfo.has_more) {
            owner.view.clearItems();
        }

        owner.view.showOlderTopics(topicInfo);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        owner.view.onFinish();
        owner.view.onError(owner.toVolleyError(throwable));
    }
}
