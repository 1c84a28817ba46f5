/*
 * The main-thread end of the leave status fetch in ThemePresenter.loadLeaveStatuses.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.LeaveStatus;
import com.valrivel.common.utils.LogUtil;

import java.util.List;

class LeaveStatusObserverLog extends Subscriber<List<LeaveStatus>> {
    final ThemePresenter presenter;

    LeaveStatusObserverLog(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        LogUtil.d("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // It never calls onFinish, and loadLeaveStatuses never calls onStart2 either.
        presenter.view.onError(presenter.toVolleyError(e));
    }

    /**
     * Runs once for each fetched list. An empty id string makes the chain complete without
     * reaching here, so only onCompleted logs.
     */
    @Override
    public void onNext(List<LeaveStatus> leaveStatuses) {
        presenter.view.onLoadSuccess();
    }
}
