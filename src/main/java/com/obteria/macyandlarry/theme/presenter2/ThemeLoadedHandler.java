/*
 * After each page load, calls the source's clearThemes, which in ThemeRepository runs
 * markReadByType(8) on the theme DAO; the page contents are ignored.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

class ThemeLoadedHandler implements rx.functions.Action1<List<MessageTheme>> {
    final ThemePresenter presenter;

    ThemeLoadedHandler(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<MessageTheme> messageThemes) {
        presenter.source.clearThemes();
    }
}
