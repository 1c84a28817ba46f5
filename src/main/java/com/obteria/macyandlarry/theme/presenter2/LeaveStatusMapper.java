package com.obteria.macyandlarry.theme.presenter2;

import android.text.TextUtils;

import c.d.aa;

import com.obteria.macyandlarry.entity.LeaveStatus;

import java.util.List;

/**
 * Turns the id string into the leave status request. A null or empty id gives c.c_2.c() and
 * ThemeApi is not called.
 */
class LeaveStatusMapper implements aa<String, c.c_2<List<LeaveStatus>>> {
    final ThemePresenter presenter;

    LeaveStatusMapper(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c.c_2<List<LeaveStatus>> a(String messageId) {
        return TextUtils.isEmpty(messageId) ? c.c_2.c() : presenter.source.loadLeaveStatuses(messageId);
    }
}
