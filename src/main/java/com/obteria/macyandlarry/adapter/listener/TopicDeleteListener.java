package com.obteria.macyandlarry.adapter.listener;

import com.obteria.macyandlarry.entity.Topic;

/**
 * Called when the user taps delete on one of their own class-circle topics.
 */
public interface TopicDeleteListener {

    void onDelete(Topic topic, int position);
}
