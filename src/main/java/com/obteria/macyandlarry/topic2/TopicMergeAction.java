/*
 * Before an incoming TopicInfo moves on, asks the presenter's repository to remove from it any
 * topic already in the captured existing info.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.TopicInfo;

class TopicMergeAction implements rx.functions.Action1<TopicInfo> {
    private final TopicInfo existing;
    final TopicListPresenter presenter;

    TopicMergeAction(TopicListPresenter presenter,TopicInfo existing) {
        this.presenter = presenter;
        this.existing = existing;
    }

    @Override
    public void call(TopicInfo info) {
        presenter.repository.removeDuplicates(info, existing);
    }

}
