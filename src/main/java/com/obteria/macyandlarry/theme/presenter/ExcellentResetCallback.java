/*
 * On a true result, sets is_excellent to 0 on the captured theme object in memory; a false result
 * leaves the flag unchanged.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

class ExcellentResetCallback implements rx.functions.Action1<Boolean> {

	final ThemePresenter presenter;
	private final MessageTheme theme;

	ExcellentResetCallback(ThemePresenter themePresenter, MessageTheme messageTheme) {
		presenter = themePresenter;
		theme = messageTheme;
	}

	@Override
	public void call(Boolean aBoolean) {
		if(aBoolean) {
			theme.is_excellent = 0;
		}
	}
}
