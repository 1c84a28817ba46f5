/*
 * Step in loadMoreThemes that ignores the page and calls repository.clearCache, which runs
 * MessageThemeDao.markReadByType(10), once per loaded page on the io thread.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

class ThemeListLoadedAction implements Action1<List<MessageTheme>> {
    final ThemePresenter presenter;

    ThemeListLoadedAction(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<MessageTheme> themeList) {
        presenter.repository.clearCache();
    }
}
