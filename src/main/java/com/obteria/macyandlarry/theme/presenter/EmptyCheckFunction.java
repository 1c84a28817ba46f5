/*
 * Maps a theme list to TRUE only when the list is null; an empty list gives FALSE, as does any
 * non-null list.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

class EmptyCheckFunction implements rx.functions.Func1<List<MessageTheme>, Boolean> {
 final ThemePresenter presenter;

	EmptyCheckFunction(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public Boolean call(List<MessageTheme> messageThemes) {
		return messageThemes == null ? Boolean.TRUE : Boolean.FALSE;
	}
}
