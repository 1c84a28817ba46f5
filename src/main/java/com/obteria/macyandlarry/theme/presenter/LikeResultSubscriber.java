/*
 * Hides loading and passes the boolean straight to onReviewComplete; errors hide loading and go to
 * onError. Unlike the excellent and like-cancel subscribers, false is not treated as an error.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

class LikeResultSubscriber extends Subscriber<Boolean> {

	final ThemePresenter presenter;

	LikeResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void onNext(Boolean aBoolean) {
		presenter.view.hideLoading();
		presenter.view.onReviewComplete(aBoolean);
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable throwable) {
		presenter.view.hideLoading();
		presenter.view.onError(presenter.toVolleyError(throwable));
	}
}
