package com.obteria.macyandlarry.theme.presenter3;

import c.d.c_2;

import com.obteria.macyandlarry.entity.MessageTheme;

class SaveThemeAction implements c_2<Boolean> {
    final ThemePresenter presenter;
    private final MessageTheme theme;

    SaveThemeAction(ThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;

        this.theme = theme;
    }

    /**
     * Runs after MarkPostReadAction, so the DAO sees the updated flags. The DAO result is ignored.
     */
    @Override
    public void a(Boolean result) {
        if (result) {
            presenter.repository.isThemePosted(theme);
        }
    }
}
