package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

/**
 * Appends a loaded page to the wrapper as older data, then starts the leave status fetch for the
 * whole list. A null page leaves the wrapper unchanged.
 */
class ThemePageAppender implements rx.functions.Action1<List<MessageTheme>> {
    final ThemePresenter presenter;
    private final CircleListWapper wapper;

    ThemePageAppender(ThemePresenter presenter, CircleListWapper wapper) {
        this.presenter = presenter;
        this.wapper = wapper;
    }

    @Override
    public void call(List<MessageTheme> messageThemes) {
        if (messageThemes != null) {
            wapper.addOldData(messageThemes);
            presenter.loadLeaveStatuses(wapper);
        }
    }
}
