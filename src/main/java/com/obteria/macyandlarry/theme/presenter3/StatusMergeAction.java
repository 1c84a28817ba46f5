/*
 * Step in loadStatusAndMerge that copies fetched read status into the wrapper's items in place
 * through mergeReadStatus, on the io thread, before ThemeStatusAction saves the counts. A null
 * status leaves the items unchanged.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusMergeAction implements Action1<HWContentStatus> {
    private final CircleListWapper wapper;
    final ThemePresenter presenter;

    StatusMergeAction(ThemePresenter presenter, CircleListWapper wapper) {
        this.presenter = presenter;

        this.wapper = wapper;
    }

    @Override
    public void call(HWContentStatus contentStatus) {
        if (contentStatus != null) {
            presenter.repository.mergeReadStatus(wapper.items, contentStatus);//在这里改变list里面对象的状态
        }

    }
}
