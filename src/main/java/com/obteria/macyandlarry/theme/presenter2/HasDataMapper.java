/*
 * Maps a loaded page to the flag given to the view's setHasMore: it negates
 * CollectionUtil.isNotEmpty, so an empty page gives true and a non-empty page gives false.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.List;

class HasDataMapper implements rx.functions.Func1<List<MessageTheme>, Boolean> {
    final ThemePresenter presenter;

    HasDataMapper(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(List<MessageTheme> messageThemes) {
        return !CollectionUtil.isNotEmpty(messageThemes);
    }
}
