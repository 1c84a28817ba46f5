/*
 * In ThemePresenter.likeTheme, stores the like the server returned through model.removeLike.
 * ThemeRepositoryImpl sends it to likeDao.saveLikes as a one-item list.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.ThemeLike;

class SaveLikeAction implements rx.functions.Action1<ThemeLike> {
    final ThemePresenter presenter;

    SaveLikeAction(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ThemeLike uploadModel) {
        presenter.model.removeLike(uploadModel);
    }
}
