/*
 * On a true result, calls updateStatus on the captured theme object; false leaves it unchanged.
 * Nothing is sent to the model or the view.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

class ThemeStatusCallback implements rx.functions.Action1<Boolean> {

	final ThemePresenter presenter;
	private final MessageTheme theme;

	ThemeStatusCallback(ThemePresenter themePresenter, MessageTheme messageTheme) {
		presenter = themePresenter;
		theme = messageTheme;
	}

	@Override
	public void call(Boolean aBoolean) {
		if (aBoolean) {
			theme.updateStatus();
		}
	}
}
