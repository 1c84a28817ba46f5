package com.obteria.macyandlarry.theme.presenter;

import c.bu;

/**
 * Forwards the unboxed result to showResult. Both outcomes hide loading first.
 */
class BooleanResultSubscriber extends bu<Boolean> {
	final ThemePresenter presenter;

	BooleanResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void a(Boolean aBoolean) {
		presenter.view.hideLoading();
		presenter.view.showResult(aBoolean.booleanValue());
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
