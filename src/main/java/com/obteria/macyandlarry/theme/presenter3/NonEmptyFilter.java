/*
 * Used with map, not filter, in loadMoreThemes. Each page becomes one Boolean, true when
 * CollectionUtil.isNotEmpty reports false for it.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.List;

class NonEmptyFilter implements Func1<List<MessageTheme>, Boolean> {
    final ThemePresenter presenter;

    NonEmptyFilter(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(List<MessageTheme> data) {
        return !CollectionUtil.isNotEmpty(data);
    }
}
