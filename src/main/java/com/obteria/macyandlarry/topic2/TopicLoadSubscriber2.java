package com.obteria.macyandlarry.topic2;

import c.ba;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.error.ConnectionError;
import com.obteria.macyandlarry.entity.TopicInfo;

/**
 * Shows refreshed topics. Completion needs no action.
 */
class TopicLoadSubscriber2 implements ba<com.obteria.macyandlarry.entity.TopicInfo> {

    final TopicPresenter2 owner;

    TopicLoadSubscriber2(TopicPresenter2 topicPresenter2) {
        owner = topicPresenter2;
    }

    @Override
    public void a(TopicInfo topicInfo) {
        owner.view.showNewerTopics(topicInfo);
    }

    @Override
    public void d_() {

    }

    @Override
    public void a(Throwable throwable) {
        throwable.printStackTrace();
        // Non-Volley failures are wrapped in a ConnectionError marked unhandled, so the view still
        // receives an error to show.
        if(throwable instanceof VolleyError) {
            owner.view.showError((VolleyError) throwable);
        } else {
            ConnectionError connectionError = new ConnectionError(throwable);
            connectionError.isHandled = false;
            owner.view.showError(connectionError);
        }
    }
}
