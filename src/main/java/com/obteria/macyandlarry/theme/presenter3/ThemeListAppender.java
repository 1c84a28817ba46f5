/*
 * Step in loadMoreThemes, on the main thread, that appends a non-null page to the wrapper and then
 * starts loadStatusAndMerge, so the wrapper handed on already holds the new page. A null page
 * skips both.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

class ThemeListAppender implements Action1<List<MessageTheme>> {
    final ThemePresenter presenter;
    private final CircleListWapper wapper;

    ThemeListAppender(ThemePresenter presenter, CircleListWapper wapper) {
        this.presenter = presenter;

        this.wapper = wapper;
    }

    @Override
    public void call(List<MessageTheme> data) {
        if (data != null) {
            wapper.addOldData(data);
            presenter.loadStatusAndMerge(wapper);
        }
    }
}
