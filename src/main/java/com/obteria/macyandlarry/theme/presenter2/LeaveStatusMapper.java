package com.obteria.macyandlarry.theme.presenter2;

import android.text.TextUtils;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.LeaveStatus;

import java.util.List;

/**
 * Turns the id string into the leave status request. A null or empty id gives rx.Observable.empty() and
 * ThemeApi is not called.
 */
class LeaveStatusMapper implements Func1<String, rx.Observable<List<LeaveStatus>>> {
    final ThemePresenter presenter;

    LeaveStatusMapper(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public rx.Observable<List<LeaveStatus>> call(String messageId) {
        return TextUtils.isEmpty(messageId) ? rx.Observable.empty() : presenter.source.loadLeaveStatuses(messageId);
    }
}
