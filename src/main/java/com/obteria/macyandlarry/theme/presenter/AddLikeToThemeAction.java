/*
 * Side step of ThemePresenter.likeTheme: appends the like the server returned to the theme's
 * in-memory likeList, after SaveLikeAction has stored it and before the view refreshes.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeLike;

class AddLikeToThemeAction implements rx.functions.Action1<ThemeLike> {

    final ThemePresenter presenter;
    private final MessageTheme msg;

    AddLikeToThemeAction(ThemePresenter presenter, MessageTheme msg) {
        this.presenter = presenter;
        this.msg = msg;
    }

    @Override
    public void call(ThemeLike uploadModel) {
        msg.likeList.add(uploadModel);
    }
}
