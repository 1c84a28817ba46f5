/*
 * Second step of theme creation: removes the local theme record keyed by the returned theme's
 * message_id.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;

class DeleteLocalAction implements rx.functions.Action1<MessageTheme> {
     final MessageThemePresenter presenter;

    DeleteLocalAction(MessageThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MessageTheme messageTheme) {
        presenter.model.deleteLocalTheme(messageTheme.message_id);
    }
}
