/*
 * Last side step of theme creation: marks the returned theme's message as submitted through the
 * model's deleteTheme.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class DeleteThemeAction implements rx.functions.Action1<MessageTheme> {
     final MessageThemePresenter presenter;

    DeleteThemeAction(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MessageTheme messageTheme) {
        presenter.model.deleteTheme(messageTheme.message_id);
    }
}
