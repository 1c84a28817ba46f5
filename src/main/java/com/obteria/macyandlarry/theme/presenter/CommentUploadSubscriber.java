/*
 * Final subscriber for a comment upload: a result hides loading and clears the input field, while
 * an error hides loading and is reported to the view.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.utils.LogUtil;

class CommentUploadSubscriber extends Subscriber<ThemeComment> {

	final ThemePresenter presenter;

	CommentUploadSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void onNext(ThemeComment themeComment) {
		presenter.view.hideLoading();
		presenter.view.clearInput();
	}

	@Override
	public void onCompleted() {
		LogUtil.d("on completed");
	}

	@Override
	public void onError(Throwable throwable) {
		presenter.view.hideLoading();
		presenter.view.onError(presenter.toVolleyError(throwable));
	}
}
