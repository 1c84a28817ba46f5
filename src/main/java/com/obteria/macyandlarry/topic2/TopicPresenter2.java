package com.obteria.macyandlarry.topic2;

import android.support.annotation.Nullable;

import c.bv;

import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

/**
 * Presenter that chains repository loads with caching, merge and save steps before the view
 * receives the result.
 */
public class TopicPresenter2 extends ErrorConverter {

    TopicModel repository;
    TopicView view;

    public TopicPresenter2(TopicModel model, TopicView topicView) {
        super(model, topicView);
        repository = model;
        view = topicView;
    }

    /**
     * Uses newer directly when it carries items, caching its statuses against info. Otherwise it
     * asks the repository for newer topics.
     */
    @Nullable
    final c.c_2<TopicInfo> loadCachedOrRemote(TopicInfo newer,
                                                      TopicInfo info) {
        c.c_2 flow;
        // A non-null newer with null items counts as missing and falls back to fetching.
        if(newer != null && newer.items != null) {
            cacheTopicInfo(newer, info);
            flow = c.c_2.b(newer);
        } else {
            flow= repository.fetchNewer(info);
        }
        return flow;
    }

    /**
     * Loads statuses for newer, applies them to old, and passes the changed flag to
     * StatusUpdateSubscriber.
     */
    final void cacheTopicInfo(TopicInfo newer, TopicInfo old) {
        repository.loadStatuses(newer)
                .d(c.i.o.e())
                .o(new TopicStatusMerger(this, old))
                .a(c.a.b.a_2.a())
                .b(new StatusUpdateSubscriber(this));
    }

    /**
     * Older page: TopicCacheAction merges the result into info, TopicRefreshAction2 saves it, and
     * TopicPageSubscriber shows it.
     */
    public bv loadTopic(TopicInfo info) {
        return repository.fetchOlder(info)
                .d(c.i.o.e())
                .c(new TopicCacheAction(this, info))
                .c(new TopicRefreshAction2(this))
                .a(c.a.b.a_2.a())
                .b(new TopicPageSubscriber(this));
    }

    public void setSearchKey(String key) {
        repository.setClassId(key);
    }

    public void setRefreshing(boolean refreshing) {
        repository.setNetworkMode(refreshing);
    }

    /**
     * Loading is shown before the request. TopicMoreAction caches statuses only when the result
     * has items.
     */
    public bv loadMore(TopicInfo info) {
        view.showLoading();
        return repository.loadTopicInfo(info)
                .d(c.i.o.e())
                .c(new TopicMoreAction(this, info))
                .a(c.a.b.a_2.a())
                .b(new TopicLoadSubscriber(this));
    }

    /**
     * Refresh path: the merger, refresh, merge and save steps are attached in this order before
     * TopicLoadSubscriber2 shows newer topics.
     */
    public bv refreshTopic(TopicInfo info) {
        return repository.loadTopicInfo(info)
                .d(c.i.o.e())
                .k(new TopicInfoMerger(this, info))
                .c(new TopicRefreshAction(this))
                .c(new TopicMergeAction(this, info))
                .c(new TopicSaveAction(this))
                .a(c.a.b.a_2.a())
                .b(new TopicLoadSubscriber2(this));
    }
}
