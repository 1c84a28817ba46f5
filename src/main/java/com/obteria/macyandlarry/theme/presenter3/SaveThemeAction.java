/*
 * Step in markThemeRead that, on a true result, writes the theme through isThemePosted, which
 * calls MessageThemeDao.markPostRead. The DAO's return value is dropped.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.MessageTheme;

class SaveThemeAction implements Action1<Boolean> {
    final ThemePresenter presenter;
    private final MessageTheme theme;

    SaveThemeAction(ThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;

        this.theme = theme;
    }

    @Override
    public void call(Boolean result) {
        if (result) {
            presenter.repository.isThemePosted(theme);
        }
    }
}
