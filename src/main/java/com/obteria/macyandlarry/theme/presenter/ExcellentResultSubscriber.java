/*
 * Ends a mark-excellent request: after loading is hidden, a true result calls onThemeMarked, while
 * false or an error is reported through the view's onError.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.android.volley.VolleyError;

class ExcellentResultSubscriber extends Subscriber<Boolean> {
	
	final ThemePresenter presenter;

	ExcellentResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void onNext(Boolean aBoolean) {
		presenter.view.hideLoading();
		if(aBoolean) {
			presenter.view.onThemeMarked();
		} else {
			// A false result carries no throwable, so a new VolleyError with no cause is reported.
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
