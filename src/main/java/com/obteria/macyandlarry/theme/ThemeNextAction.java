/*
 * Side-effect action in the chain built by ThemePresenter.send. It saves each emitted theme as the
 * draft through the presenter's repository.
 */
package com.obteria.macyandlarry.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class ThemeNextAction implements rx.functions.Action1<MessageTheme> {

    final ThemePresenter presenter;

    ThemeNextAction(ThemePresenter itself) {
        presenter = itself;
    }

    @Override
    public void call(MessageTheme t) {
        presenter.repository.saveDraft(t);
    }
}
