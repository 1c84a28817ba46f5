/*
 * Final step of ThemePresenter.likeTheme, run on the main thread: hides the loading state and asks
 * the view to refresh the theme.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.ThemeLike;

class LikeSubscriber extends Subscriber<ThemeLike> {
    final ThemePresenter presenter;

    LikeSubscriber(ThemePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(ThemeLike model) {
        // Any emitted like counts as success. Failures arrive only through onError.
        presenter.view.hideLoading();
        presenter.view.onThemeUpdated();
    }

    @Override
    public void onError(Throwable error) {
        presenter.view.hideLoading();
        presenter.view.onError(presenter.toVolleyError(error));
    }

    @Override
    public void onCompleted() {
    }
}
