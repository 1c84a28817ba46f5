/*
 * Copies fetched leave statuses onto the wrapper's in-memory themes through applyLeaveStatuses, on
 * the io thread, before LeaveStatusApplier saves the same list to the database; its boolean result
 * is ignored.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.LeaveStatus;

import java.util.List;

class ThemeStatusApplier implements rx.functions.Action1<List<LeaveStatus>> {
    final ThemePresenter presenter;

    private final CircleListWapper wapper;

    ThemeStatusApplier(ThemePresenter presenter, CircleListWapper wapper) {
        this.presenter = presenter;
        this.wapper = wapper;
    }

    @Override
    public void call(List<LeaveStatus> list) {
        presenter.source.applyLeaveStatuses(wapper.items, list);
    }
}
