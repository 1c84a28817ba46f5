/*
 * Ends a cancel-excellent request: a true result tells the view it succeeded, while a false result
 * or an error reaches the view's onError, always after loading is hidden.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.android.volley.VolleyError;

class ExcellentCancelSubscriber extends Subscriber<Boolean> {
	final ThemePresenter presenter;

	ExcellentCancelSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void onNext(Boolean aBoolean) {
		presenter.view.hideLoading();
		if(aBoolean) {
			presenter.view.onCancelExcellentSuccess();
		} else {
			// A false result has no throwable, so it is reported as a new VolleyError with no
			// cause.
			presenter.view.onError(new VolleyError());
		}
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
