/*
 * In ThemePresenter.markExcellent, after the server accepts, records the change locally through
 * the model. ThemeRepositoryImpl passes the theme's id to themeDao.setExcellent.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

class DeleteThemeAction implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final MessageTheme feedback;

    DeleteThemeAction(ThemePresenter presenter, MessageTheme feedback) {
        this.presenter = presenter;
        this.feedback = feedback;
    }

    @Override
    public void call(Boolean success) {
        if (success) {
            presenter.model.hasThemeRecord(feedback.id);
        }
    }
}
