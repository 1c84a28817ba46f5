/*
 * In ThemePresenter.markExcellent, sets is_excellent to 1 on the in-memory theme once the server
 * accepts. A false answer leaves the flag as it was.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

class MarkExcellentAction implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final MessageTheme msg;

    MarkExcellentAction(ThemePresenter presenter, MessageTheme feedback) {
        this.presenter = presenter;
        this.msg = feedback;
    }

    @Override
    public void call(Boolean success) {
        if (success) {
            msg.is_excellent = 1;
        }
    }
}
