package com.obteria.macyandlarry.theme.presenter3;

import c.d.aa;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.List;

class NonEmptyFilter implements aa<List<MessageTheme>, Boolean> {
    final ThemePresenter presenter;

    NonEmptyFilter(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns true when the page has no items and false otherwise. That value reaches showContent.
     */
    @Override
    public Boolean a(List<MessageTheme> data) {
        return !CollectionUtil.isNotEmpty(data);
    }
}
