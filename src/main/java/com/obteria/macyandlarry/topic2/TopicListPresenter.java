/*
 * Presenter for a class's topic list. Each load method builds an Rx chain on the repository that
 * runs its merge and save steps on the io scheduler. It then switches to the main thread, where a
 * subscriber updates the view. The repository and view fields are package-visible because those
 * step and subscriber classes reach them through the presenter.
 */
package com.obteria.macyandlarry.topic2;

import android.support.annotation.Nullable;

import rx.Subscription;

import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

public class TopicListPresenter extends ErrorConverter {

    TopicModel repository;
    TopicView view;

    public TopicListPresenter(TopicModel model, TopicView topicView) {
        super(model, topicView);
        repository = model;
        view = topicView;
    }

    @Nullable
    final rx.Observable<TopicInfo> loadCachedOrRemote(TopicInfo newer,
                                                      TopicInfo info) {
        // When newer already holds items, emits it at once and starts a status update against info
        // alongside. Otherwise asks the repository for newer topics.
        rx.Observable flow;
        if(newer != null && newer.items != null) {
            cacheTopicInfo(newer, info);
            flow = rx.Observable.just(newer);
        } else {
            flow= repository.fetchNewer(info);
        }
        return flow;
    }

    final void cacheTopicInfo(TopicInfo newer, TopicInfo old) {
        // Loads statuses for newer on io and merges them with old through TopicStatusMerger. The
        // result goes to StatusUpdateSubscriber on the main thread.
        repository.loadStatuses(newer)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new TopicStatusMerger(this, old))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StatusUpdateSubscriber(this));
    }

    /**
     * Older page: TopicCacheAction merges the result into info, TopicPageSaveAction saves it, and
     * TopicPageSubscriber shows it.
     */
    public Subscription loadTopic(TopicInfo info) {
        // Both doOnNext steps sit before observeOn, so caching and then saving run on the io
        // thread, in this order, before the page is shown.
        return repository.fetchOlder(info)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new TopicCacheAction(this, info))
                .doOnNext(new TopicPageSaveAction(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TopicPageSubscriber(this));
    }

    public void setClassId(String key) {
        repository.setClassId(key);
    }

    public void setRefreshing(boolean refreshing) {
        repository.setNetworkMode(refreshing);
    }

    public Subscription loadMore(TopicInfo info) {
        // Runs on the caller's thread before the request starts.
        view.onStart2();
        return repository.loadTopicInfo(info)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new TopicMoreAction(this, info))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TopicLoadSubscriber(this));
    }

    /**
     * Load-more path: the merger, merge and save steps are attached in this order before
     * NewerTopicsSubscriber shows newer topics. The class's cached topics are kept.
     */
    public Subscription refreshTopic(TopicInfo info) {
        return repository.loadTopicInfo(info)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new TopicInfoMerger(this, info))
                .doOnNext(new TopicMergeAction(this, info))
                .doOnNext(new TopicSaveAction(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NewerTopicsSubscriber(this));
    }
}
