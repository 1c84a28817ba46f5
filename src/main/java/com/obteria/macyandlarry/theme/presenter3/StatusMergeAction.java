package com.obteria.macyandlarry.theme.presenter3;

import c.d.c_2;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusMergeAction implements c_2<HWContentStatus> {
    private final CircleListWapper wapper;
    final ThemePresenter presenter;

    StatusMergeAction(ThemePresenter presenter, CircleListWapper wapper) {
        this.presenter = presenter;

        this.wapper = wapper;
    }

    /**
     * Merges before ThemeStatusAction saves, so the in-memory list is updated even if the save
     * fails. A null status is skipped.
     */
    @Override
    public void a(HWContentStatus contentStatus) {
        if (contentStatus != null) {
            presenter.repository.mergeReadStatus(wapper.items, contentStatus);//在这里改变list里面对象的状态
        }

    }
}
