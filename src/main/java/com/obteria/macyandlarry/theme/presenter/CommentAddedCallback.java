package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * Stores the uploaded comment locally. The boolean from removeComment is ignored.
 */
class CommentAddedCallback implements rx.functions.Action1<ThemeComment> {

	final ThemePresenter presenter;

	CommentAddedCallback(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void call(ThemeComment themeComment) {
		presenter.model.removeComment(themeComment);
	}
}
