/*
 * Reduces a publish response to its isSuccess flag, which decides whether the presenter caches the
 * theme and marks it submitted.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.MessageTheme;

class SuccessCheckFunc implements Func1<MessageTheme, Boolean> {
     final MessageThemePresenter presenter;

    SuccessCheckFunc(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(MessageTheme messageTheme) {
        return messageTheme.isSuccess();
    }
}
