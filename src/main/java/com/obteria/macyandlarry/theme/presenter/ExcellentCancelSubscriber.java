package com.obteria.macyandlarry.theme.presenter;

import c.bu;

import com.android.volley.VolleyError;

/**
 * Same handling as ExcellentResultSubscriber but reports cancellation. A false result becomes an
 * empty VolleyError.
 */
class ExcellentCancelSubscriber extends bu<Boolean> {
	final ThemePresenter presenter;

	ExcellentCancelSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void a(Boolean aBoolean) {
		presenter.view.hideLoading();
		if(aBoolean) {
			presenter.view.showExcellentCanceled();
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
