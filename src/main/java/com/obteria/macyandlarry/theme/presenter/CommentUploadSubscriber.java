package com.obteria.macyandlarry.theme.presenter;

import c.bu;

import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.utils.LogUtil;

/**
 * Only reports success to the view; the returned comment is not used here. Completion is just
 * logged.
 */
class CommentUploadSubscriber extends bu<ThemeComment> {

	final ThemePresenter presenter;

	CommentUploadSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void a(ThemeComment themeComment) {
		presenter.view.hideLoading();
		presenter.view.showCommentSuccess();
	}

	@Override
	public void d_() {
		LogUtil.d("on completed");
	}

	@Override
	public void a(Throwable throwable) {
		presenter.view.hideLoading();
		presenter.view.showError(presenter.toVolleyError(throwable));
	}
}
