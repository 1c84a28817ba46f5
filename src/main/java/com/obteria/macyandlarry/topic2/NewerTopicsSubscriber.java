/*
 * Receives the newer topics from refreshTopic on the main thread and passes them, or its error, to
 * the presenter's view.
 */
package com.obteria.macyandlarry.topic2;

import rx.Observer;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.error.ConnectionError;
import com.obteria.macyandlarry.entity.TopicInfo;

class NewerTopicsSubscriber implements Observer<com.obteria.macyandlarry.entity.TopicInfo> {

    final TopicListPresenter owner;

    NewerTopicsSubscriber(TopicListPresenter topicPresenter2) {
        owner = topicPresenter2;
    }

    @Override
    public void onNext(TopicInfo topicInfo) {
        owner.view.showNewerTopics(topicInfo);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Volley errors reach the view unchanged; any other throwable is wrapped in a
        // ConnectionError marked as not handled.
        if(throwable instanceof VolleyError) {
            owner.view.onError((VolleyError) throwable);
        } else {
            ConnectionError connectionError = new ConnectionError(throwable);
            connectionError.isHandled = false;
            owner.view.onError(connectionError);
        }
    }
}
