/*
 * When ThemePresenter.cancelLike gets a successful cancel, calls the model with the like's digid.
 * ThemeRepositoryImpl sends that call to likeDao.removeLike.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.ThemeLike;

class CancelLikeAction implements rx.functions.Action1<Boolean> {
    final ThemePresenter presenter;
    private final ThemeLike like;

    CancelLikeAction(ThemePresenter presenter, ThemeLike like) {
        this.presenter = presenter;
        this.like = like;
    }

    @Override
    public void call(Boolean success) {
        if (success) {
            presenter.model.isLikedTheme(like.digid);
        }
    }
}
