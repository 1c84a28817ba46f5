/*
 * Receives each topic that loadClassTopics produces, on the main thread.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.Topic;

public interface TopicListener {
	void onTopicLoaded(Topic topic);
}
