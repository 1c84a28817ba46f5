/*
 * In ThemePresenter.cancelLike, drops the cancelled like from the theme's in-memory likeList once
 * the server accepts. It runs after CancelLikeAction has updated the database.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeLike;

class RemoveLikeFromThemeAction implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final MessageTheme msg;
    private final ThemeLike like;

    RemoveLikeFromThemeAction(ThemePresenter presenter, MessageTheme msg, ThemeLike like) {
        this.presenter = presenter;
        this.msg = msg;
        this.like = like;
    }

    @Override
    public void call(Boolean success) {
        if (success) {
            // The like is matched using ThemeLike's equals.
            msg.likeList.remove(like);
        }
    }
}
