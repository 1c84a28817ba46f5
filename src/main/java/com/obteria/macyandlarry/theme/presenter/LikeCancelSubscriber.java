/*
 * Ends a like-cancel request: after loading is hidden, a true result calls the view's
 * onRecommendSuccess, while false or an error goes to onError.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.android.volley.VolleyError;

class LikeCancelSubscriber extends Subscriber<Boolean> {
	final ThemePresenter presenter;
	LikeCancelSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void onNext(Boolean aBoolean) {
		presenter.view.hideLoading();
		if(aBoolean) {
			presenter.view.onRecommendSuccess();
		} else {
			// False has no throwable of its own, so an empty VolleyError is reported.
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
