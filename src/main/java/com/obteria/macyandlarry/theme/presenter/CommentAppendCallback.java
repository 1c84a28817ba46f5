/*
 * Action that appends each emitted comment to the captured theme's commentList in memory, without
 * touching the model.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class CommentAppendCallback implements rx.functions.Action1<ThemeComment> {
	final ThemePresenter presenter;
	private final MessageTheme theme;

	CommentAppendCallback(ThemePresenter themePresenter, MessageTheme messageTheme) {
		presenter = themePresenter;
		theme = messageTheme;
	}

	@Override
	public void call(ThemeComment themeComment) {
		// Runs once per emission, so a comment emitted twice is added twice.
		theme.commentList.add(themeComment);
	}
}
