package com.obteria.macyandlarry.homework.status;

import c.bu;

import com.obteria.macyandlarry.entity.HWContentStatus;
import com.valrivel.common.utils.LogUtil;

class CompletionObserver extends bu<HWContentStatus> {

    final HwStatusPresenter presenter;

    CompletionObserver(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(HWContentStatus status) {
        // Runs for each delivered status, after both the bind and the save.
        presenter.view.refresh();
    }

    @Override
    public void a(Throwable throwable) {
        // Status failures are only logged, and the view gets no error for them.
        LogUtil.e(throwable);
    }

    @Override
    public void d_() {
        LogUtil.d("onCompleted");
    }
}
