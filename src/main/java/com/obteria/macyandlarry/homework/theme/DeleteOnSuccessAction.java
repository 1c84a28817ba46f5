/*
 * After a successful publish, marks the captured theme's message as submitted through the model's
 * deleteTheme.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class DeleteOnSuccessAction implements rx.functions.Action1<Boolean> {
     final MessageThemePresenter presenter;

    private final MessageTheme theme;

    DeleteOnSuccessAction(MessageThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;
        this.theme = theme;
    }

    @Override
    public void call(Boolean messageTheme) {
        // Runs only when the flag reports success.
        if (Boolean.TRUE.equals(messageTheme)) {
            // In MessageThemeModelImpl, deleteTheme calls markSubmitted on the content DAO rather
            // than removing a theme record.
            presenter.model.deleteTheme(theme.message_id);
        }
    }
}
