/*
 * Persists a confirmed leave status for the theme's id through setCommentState, which in
 * ThemeRepository calls database.setLeaveStatus. In ThemePresenter.a this runs before
 * LeaveActionObserver updates the in-memory object.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;

class LeaveStatusObserver implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final int status;
    private final MessageTheme theme;

    LeaveStatusObserver(ThemePresenter presenter, MessageTheme theme, int status) {
        this.presenter = presenter;
        this.theme = theme;
        this.status = status;
    }

    @Override
    public void call(Boolean flag) {
        if (flag) {
            presenter.source.setCommentState(theme.id, status);
        }
    }
}
