/*
 * LocalProcessor that stores a response's topic items in the owner's topicDb under the cache key
 * given at construction.
 */
package com.obteria.macyandlarry.topic2;

import android.content.Context;

import com.obteria.macyandlarry.entity.TopicInfo;
import com.valrivel.common.http.listener.LocalProcessor;

class TopicInfoProcessor implements LocalProcessor {

    private String cacheKey;
    final TopicModelImpl owner;

    public TopicInfoProcessor(TopicModelImpl model, String key) {
        owner = model;
        cacheKey = key;
    }

    @Override
    public void save2Local(Context context, Object o) {
        // Unchecked cast: any object that is not a TopicInfo throws ClassCastException.
        saveTopicInfo(context, (TopicInfo) o);
    }

    /**
     * Overridable hook; MoreTopicProcessor clears the class cache before delegating here.
     */
    public void saveTopicInfo(Context context, TopicInfo info) {
        owner.topicDb.saveTopics(cacheKey, info.items);
    }
}
