package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class DeleteThemeAction implements c.d.c_2<MessageTheme> {
     final MessageThemePresenter presenter;

    DeleteThemeAction(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(MessageTheme messageTheme) {
        // Runs last in createTheme, marking the content row for this message_id as submitted.
        presenter.model.deleteTheme(messageTheme.message_id);
    }
}
