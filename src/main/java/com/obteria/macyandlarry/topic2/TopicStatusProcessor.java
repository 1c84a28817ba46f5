/*
 * LocalProcessor that writes a fetched status list into the owner's topicDb.
 */
package com.obteria.macyandlarry.topic2;

import android.content.Context;

import com.obteria.macyandlarry.entity.TopicStatus;
import com.valrivel.common.http.listener.LocalProcessor;

import java.util.List;

class TopicStatusProcessor implements LocalProcessor {

    final TopicModelImpl owner;

    TopicStatusProcessor(TopicModelImpl topicModel) {
        owner = topicModel;
    }

    @Override
    public void save2Local(Context context, Object o) {
        // Unchecked cast: a non-List throws ClassCastException here, while a list of other element
        // types passes because of erasure and fails only later.
        saveStatuses(context, (List<TopicStatus>) o);
    }

    public void saveStatuses(Context context, List<TopicStatus> statusList) {
        owner.topicDb.saveStatuses(statusList);
    }
}
