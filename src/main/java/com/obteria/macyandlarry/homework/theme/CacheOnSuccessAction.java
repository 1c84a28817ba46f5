/*
 * After publishing, stores the captured theme through updateTheme, but only when the success flag
 * is true.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class CacheOnSuccessAction implements rx.functions.Action1<Boolean> {
     final MessageThemePresenter presenter;

    private final MessageTheme theme;

    CacheOnSuccessAction(MessageThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;
        this.theme = theme;
    }

    @Override
    public void call(Boolean messageTheme) {
        // Uses the theme captured at construction, because at this point the stream carries only
        // the flag.
        if (messageTheme)
            presenter.model.updateTheme(this.theme);
    }
}
