/*
 * First side step of theme creation: writes the theme returned by the upload through the model's
 * updateTheme.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class CacheThemeAction implements rx.functions.Action1<MessageTheme> {
     final MessageThemePresenter presenter;

    CacheThemeAction(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MessageTheme theme) {
        presenter.model.updateTheme(theme);
    }
}
