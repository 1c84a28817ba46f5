package com.obteria.macyandlarry.theme.presenter;

import c.bu;

/**
 * Passes the like result to the view unchanged, whereas the cancel subscribers turn false into an
 * error.
 */
class LikeResultSubscriber extends bu<Boolean> {

	final ThemePresenter presenter;

	LikeResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void a(Boolean aBoolean) {
		presenter.view.hideLoading();
		presenter.view.showLikeResult(aBoolean);
	}

	@Override
	public void d_() {

	}

	@Override
	public void a(Throwable throwable) {
		presenter.view.hideLoading();
		presenter.view.showError(presenter.toVolleyError(throwable));
	}
}
