/*
 * Contract for the topic data source of one class: loading a TopicInfo, fetching older or newer
 * pages, loading statuses, deduplicating two TopicInfos and clearing the cache. setClassId and
 * setNetworkMode set the class and mode that later calls use.
 */
package com.obteria.macyandlarry.topic2;

import android.support.annotation.NonNull;

import com.obteria.macyandlarry.attach.callback.ApiListener;
import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.entity.TopicStatus;

import java.util.List;

public interface TopicModel extends ApiListener {

    public abstract rx.Observable<TopicInfo> loadTopicInfo(TopicInfo topicInfo);

    public abstract String getClassId();

    @NonNull
    public abstract void removeDuplicates(TopicInfo topicA, TopicInfo topicB);

    public abstract void setClassId(String classId);

    void setNetworkMode(boolean networkMode);

    public abstract rx.Observable<TopicInfo> fetchOlder(TopicInfo topicOffset);

    public abstract void clearCache();

    public abstract rx.Observable<TopicInfo> fetchNewer(TopicInfo topicOffset);

    public abstract rx.Observable<List<TopicStatus>> loadStatuses(TopicInfo remoteInfo);

    void saveTopicInfo(TopicInfo topicInfo);

    public abstract void removeTopicInfo(TopicInfo topicInfo);

}
