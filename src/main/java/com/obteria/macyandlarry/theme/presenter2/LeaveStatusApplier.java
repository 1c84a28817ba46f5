/*
 * Writes the fetched leave statuses to the theme database through saveLeaveStatuses, after
 * ThemeStatusApplier has already copied them onto the in-memory themes.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.LeaveStatus;

import java.util.List;

class LeaveStatusApplier implements rx.functions.Action1<List<LeaveStatus>> {
    final ThemePresenter presenter;

    LeaveStatusApplier(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<LeaveStatus> list) {
        presenter.source.saveLeaveStatuses(list);
    }
}
