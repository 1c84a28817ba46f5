package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

/**
 * Appends the comment to the theme's in-memory list. Duplicates are not checked here.
 */
class CommentAppendCallback implements c.d.c_2<ThemeComment> {
	final ThemePresenter presenter;
	private final MessageTheme theme;

	CommentAppendCallback(ThemePresenter themePresenter, MessageTheme messageTheme) {
		presenter = themePresenter;
		theme = messageTheme;
	}

	@Override
	public void a(ThemeComment themeComment) {
		theme.commentList.add(themeComment);
	}
}
