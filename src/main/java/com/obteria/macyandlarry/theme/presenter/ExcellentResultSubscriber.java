package com.obteria.macyandlarry.theme.presenter;

import c.bu;

import com.android.volley.VolleyError;

/**
 * A false result is shown as an empty VolleyError. Loading is hidden on both result and failure.
 */
class ExcellentResultSubscriber extends bu<Boolean> {
	
	final ThemePresenter presenter;

	ExcellentResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void a(Boolean aBoolean) {
		presenter.view.hideLoading();
		if(aBoolean) {
			presenter.view.showExcellentMarked();
		} else {
			presenter.view.showError(new VolleyError());
		}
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
