/*
 * Step in loadStatusAndMerge that saves fetched read counts through saveContentStatus on io, after
 * StatusMergeAction updated the items. Null statuses are skipped.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.HWContentStatus;

class ThemeStatusAction implements Action1<HWContentStatus> {
    final ThemePresenter presenter;

    ThemeStatusAction(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(HWContentStatus contentStatus) {
        if (contentStatus != null) {
            presenter.repository.saveContentStatus(contentStatus);
        }
    }
}
