package com.obteria.macyandlarry.theme.presenter3;

import c.d.c_2;

import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

class ThemeListLoadedAction implements c_2<List<MessageTheme>> {
    final ThemePresenter presenter;

    ThemeListLoadedAction(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs for every loaded page, even an empty one; the list itself is not read.
     */
    @Override
    public void a(List<MessageTheme> themeList) {
        presenter.repository.clearCache();
    }
}
