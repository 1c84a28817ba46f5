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
        // Runs for true and false alike. The flag is not read here.
        presenter.model.deleteTheme(theme.message_id);
    }
}
