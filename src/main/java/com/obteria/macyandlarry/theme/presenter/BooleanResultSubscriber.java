/*
 * Subscriber that ends a presenter load by handing the view either the boolean result or a
 * converted error.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

/**
 * Forwards the unboxed result to onLoadFinished. Both outcomes hide loading first.
 */
class BooleanResultSubscriber extends Subscriber<Boolean> {
	final ThemePresenter presenter;

	BooleanResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void onNext(Boolean aBoolean) {
		presenter.view.hideLoading();
		// booleanValue() throws NullPointerException if the stream emits a null Boolean.
		presenter.view.onLoadFinished(aBoolean.booleanValue());
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable throwable) {
		presenter.view.hideLoading();
		// toVolleyError adapts any throwable to the form the view's error callback takes.
		presenter.view.onError(presenter.toVolleyError(throwable));
	}
}
