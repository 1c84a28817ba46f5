/*
 * Topic save step that, when the response reports has_more, first deletes the class's cached
 * topics and resets the model's request timer, then stores the new items through the parent's
 * saveTopicInfo.
 */
package com.obteria.macyandlarry.topic2;

import android.content.Context;

import com.obteria.macyandlarry.entity.TopicInfo;

class MoreTopicProcessor extends TopicInfoProcessor {

    final TopicRequestOnSubscribe owner2;

    MoreTopicProcessor(TopicRequestOnSubscribe topicRequestOnSubscribe, TopicModelImpl topicModel, String key) {
        super(topicModel, key);
        owner2 = topicRequestOnSubscribe;
    }

    @Override
    public void saveTopicInfo(Context context, TopicInfo topicInfo) {
        boolean has_more = topicInfo.has_more;
        if(has_more) {
            owner2.model.topicDb.deleteTopics(owner2.model.classId);
            owner2.model.requestTimer.reset();
        }

        // Runs after the delete, so the freshly loaded items are not wiped.
        super.saveTopicInfo(context, topicInfo);
    }
}
