/*
 * Screen contract for the topic list: showing topics, comments, pages and statuses. Through
 * ApiCallback it also receives onStart2, onError and onFinish, and TopicLoadSubscriber calls
 * onFinish before showTopicInfo or onError.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.attach.callback.ApiCallback;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;
import com.obteria.macyandlarry.entity.TopicInfo;

public interface TopicView extends ApiCallback {
    public abstract void showTopic(Topic topic);

    public abstract void showComment(TopicComment topicComment);

    public abstract void showTopicInfo(TopicInfo topicInfo);

    public abstract void clearItems();

    public abstract void showOlderTopics(TopicInfo topicInfo);

    public abstract void showEmpty();

    public abstract void showNewerTopics(TopicInfo topicInfo);

    public abstract void showStatuses(TopicInfo topicInfo);
}
