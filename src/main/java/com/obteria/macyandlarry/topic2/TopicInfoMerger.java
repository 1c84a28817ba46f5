/*
 * Replaces each incoming TopicInfo with the observable from the presenter's loadCachedOrRemote,
 * passing the incoming info first and the info captured at construction second.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicInfoMerger implements rx.functions.Func1<TopicInfo, rx.Observable<TopicInfo>> {
    private final TopicInfo arg;
    final TopicListPresenter presenter;

    TopicInfoMerger(TopicListPresenter presenter,TopicInfo arg) {
        this.presenter = presenter;
        this.arg = arg;
    }

    @Override
    public rx.Observable<TopicInfo> call(TopicInfo info) {
        return presenter.loadCachedOrRemote(info, arg);
    }

}
