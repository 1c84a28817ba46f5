package com.obteria.macyandlarry.theme.presenter2;

import c.bu;

import com.obteria.macyandlarry.entity.LeaveStatus;
import com.valrivel.common.utils.LogUtil;

import java.util.List;

/**
 * Ends the status refresh. Each list calls onLoadSuccess and errors go to onError, with no
 * onFinish because no onStart preceded it.
 */
class LeaveStatusObserverLog extends bu<List<LeaveStatus>> {
    final ThemePresenter presenter;

    LeaveStatusObserverLog(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d_() {
        LogUtil.d("onCompleted");
    }

    @Override
    public void a(Throwable e) {
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void a(List<LeaveStatus> leaveStatuses) {
        presenter.view.onLoadSuccess();
    }
}
