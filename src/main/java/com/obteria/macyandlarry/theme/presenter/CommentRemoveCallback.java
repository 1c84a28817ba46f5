/*
 * When the boolean result is true, removes the captured comment from the captured in-memory theme
 * object; false leaves it as is. Unlike CommentDeleteCallback it changes the theme object, not the
 * model.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class CommentRemoveCallback implements rx.functions.Action1<Boolean> {

	final ThemePresenter presenter;
	private final MessageTheme theme;
	private final ThemeComment comment;

	CommentRemoveCallback(ThemePresenter themePresenter, MessageTheme messageTheme, ThemeComment themeComment) {
		presenter = themePresenter;
		theme = messageTheme;
		comment = themeComment;
	}

	@Override
	public void call(Boolean aBoolean) {
		if(aBoolean) {
			theme.removeComment(comment);
		}
	}
}
