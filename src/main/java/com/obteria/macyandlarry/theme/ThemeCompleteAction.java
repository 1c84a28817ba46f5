/*
 * Side-effect action in the chain built by ThemePresenter.send. For each emitted theme it clears
 * the stored draft through the presenter's repository.
 */
package com.obteria.macyandlarry.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class ThemeCompleteAction implements rx.functions.Action1<MessageTheme> {

    final ThemePresenter presenter;

    ThemeCompleteAction(ThemePresenter itself) {
        presenter = itself;
    }

    @Override
    public void call(MessageTheme messageTheme) {
        presenter.repository.clearDraft();
    }
}
