/*
 * Maps the MessageTheme returned by the send to a Boolean by submitting it through the presenter's
 * model, so SendPresenter's chain carries the database result onward.
 */
package com.obteria.macyandlarry.message.theme.send;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.MessageTheme;

class CheckThemeFunc implements Func1<MessageTheme, Boolean> {
    final SendPresenter presenter;

    CheckThemeFunc(SendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(MessageTheme theme_info) {
        return presenter.model.updateTheme(theme_info);
    }
}
