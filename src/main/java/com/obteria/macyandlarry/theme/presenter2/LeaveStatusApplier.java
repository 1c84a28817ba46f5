package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.LeaveStatus;

import java.util.List;

/**
 * Stores fetched statuses in the local theme table, after they are applied in memory.
 */
class LeaveStatusApplier implements c.d.c_2<List<LeaveStatus>> {
    final ThemePresenter presenter;

    LeaveStatusApplier(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(List<LeaveStatus> list) {
        presenter.source.saveLeaveStatuses(list);
    }
}
