/*
 * Copies a fetched status onto the items of the list wrapper it was built with, before
 * SaveStatusAction stores the status and the view refreshes.
 */
package com.obteria.macyandlarry.homework.status;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContentStatus;

class ApplyStatusAction implements rx.functions.Action1<HWContentStatus> {

    final HwStatusPresenter presenter;
    private final CircleListWapper wrapper;

    ApplyStatusAction(HwStatusPresenter presenter, CircleListWapper oldList) {
        this.presenter = presenter;
        this.wrapper = oldList;
    }

    @Override
    public void call(HWContentStatus hwContentStatus) {
        // A null status is ignored, so the items keep their earlier values.
        if (hwContentStatus != null) {
            presenter.dataSource.bindStatus(wrapper.items, hwContentStatus);
        }
    }
}
