/*
 * Side step of the status sync that merges a fetched status into the wrapper's current items
 * before the status is saved.
 */
package com.obteria.macyandlarry.homework.content;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContentStatus;

class LoadStatusCallback implements rx.functions.Action1<HWContentStatus> {
     final HwContentPresenter presenter;

    private final CircleListWapper wapper;

    LoadStatusCallback(HwContentPresenter presenter, CircleListWapper wapper) {
        this.presenter = presenter;
        this.wapper = wapper;
    }

    @Override
    public void call(HWContentStatus status) {
        if (status != null) {
            // Runs on the io thread and changes the items in place, so the refresh that follows
            // shows the merged fields.
            presenter.model.mergeStatus(wapper.items,status);
        }
    }
}
