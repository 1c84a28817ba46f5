/*
 * Applies a confirmed leave status to the in-memory theme through the source's setLeaveStatus, so
 * in ThemeRepository status 3 sets is_release; a false server result changes nothing.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;

class LeaveActionObserver implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final int status;
    private final MessageTheme theme;

    LeaveActionObserver(ThemePresenter presenter, MessageTheme theme, int status) {
        this.presenter = presenter;
        this.theme = theme;
        this.status = status;
    }

    @Override
    public void call(Boolean flag) {
        if (flag) {
            presenter.source.setLeaveStatus(theme, status);
        }
    }
}
