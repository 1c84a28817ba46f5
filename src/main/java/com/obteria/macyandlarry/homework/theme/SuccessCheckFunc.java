package com.obteria.macyandlarry.homework.theme;

import c.d.aa;

import com.obteria.macyandlarry.entity.MessageTheme;

class SuccessCheckFunc implements aa<MessageTheme, Boolean> {
     final MessageThemePresenter presenter;

    SuccessCheckFunc(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean a(MessageTheme messageTheme) {
        // From here on the chain carries only the server's success flag, not the theme.
        return messageTheme.isSuccess();
    }
}
