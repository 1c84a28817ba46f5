/*
 * When the boolean result is true, removes the captured comment from the model by its comment_id;
 * false leaves the model unchanged.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentDeleteCallback implements rx.functions.Action1<Boolean> {

	final ThemePresenter presenter;
	private final ThemeComment comment;

	CommentDeleteCallback(ThemePresenter themePresenter, ThemeComment themeComment) {
		presenter = themePresenter;
		comment = themeComment;
	}

	@Override
	public void call(Boolean aBoolean) {
		if(aBoolean) {
			presenter.model.removeCommentById(comment.comment_id);
		}
	}
}
